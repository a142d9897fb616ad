/*
 * Confirm-button listener for deleting in an ActShortcut screen. It dismisses the dialog first, so
 * it closes in both branches.
 */
package app.gallery.helpers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

import java.io.File;

import utils.FileUtils;

public class ShortcutPermissionClickListener implements View.OnClickListener {

    public ShortcutPermissionClickListener(ActShortcut activity, Dialog dialog) {
        shortcut = activity;
        this.dialog = dialog;
    }

    public final ActShortcut shortcut;
    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // A fixed permission toast is shown only when the selection is in the current root and
        // checkWriteAccess on rootPath returns 2; otherwise the selected files are deleted.
        if (shortcut.selectedInCurrentRoot
                && FileUtils.checkWriteAccess(new File(shortcut.rootPath), shortcut) == 2) {
            Toast.makeText(shortcut, "Please give a permission for manager operation", Toast.LENGTH_SHORT).show();
        } else {
            ActShortcut.deleteSelectedFiles(shortcut);
        }
    }
}
