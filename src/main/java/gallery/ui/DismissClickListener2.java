/*
 * Click listener whose only action is dismissing the dialog it was given, for example from a
 * cancel button.
 */
package gallery.ui;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener2(PhotoGalleryFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
