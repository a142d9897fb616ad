/*
 * Sets a dialog window's background to a solid colour and sets the dialog's gravity, then returns
 * the view with id i3 without showing the dialog.
 */
package app.gallery.helpers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

public final class DialogStyleUtils {
    public static View styleDialogView(int i, Window window, Dialog dialog, int i2, int i3) {
        window.setBackgroundDrawable(new ColorDrawable(i));
        dialog.getWindow().setGravity(i2);
        return dialog.findViewById(i3);
    }
}
