/*
 * Sets a solid background colour and gravity on a dialog's window, shows the dialog and then
 * returns the view with id i3.
 */
package app.gallery.helpers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

public final class DialogViewUtils {
    public static View showAndFindView(int i, Window window, Dialog dialog, int i2, int i3) {
        window.setBackgroundDrawable(new ColorDrawable(i));
        dialog.getWindow().setGravity(i2);
        dialog.show();
        return dialog.findViewById(i3);
    }
}
