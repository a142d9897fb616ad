/*
 * Click listener that dismisses the dialog it was built with, whatever view is clicked; the dialog
 * is kept in a final field set once by the constructor.
 */
package app.gallery.helpers;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

public class DialogDismissListener implements View.OnClickListener {

    public DialogDismissListener(ActShortcut activity, Dialog dialog1) {
        dialog = dialog1;
    }

    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
