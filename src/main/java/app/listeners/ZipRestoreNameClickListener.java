/*
 * Click handler for the cancel button of the rename confirmation. It closes that dialog and writes
 * the stored name back into the name field, so the user can keep editing it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.Ui.activity.ZipActivity;

public class ZipRestoreNameClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AppCompatEditText nameEditText;
    /**
     * Holds whatever text the caller passes in. From ZipRenameClickListener, this is the typed
     * name with the extension added, not the file's current name.
     */
    public final String originalName;

    public ZipRestoreNameClickListener(
            ZipActivity activity, Dialog dialog, AppCompatEditText nameEditText, String originalName) {
        this.dialog = dialog;
        this.nameEditText = nameEditText;
        this.originalName = originalName;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        EditText nameEditText = this.nameEditText;
        String originalName = this.originalName;

        // Only the confirmation dialog is closed, so the rename dialog that owns the field stays
        // open.
        dialog.dismiss();
        nameEditText.setText(originalName);
    }
}
