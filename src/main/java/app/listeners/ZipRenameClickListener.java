/*
 * Click handler for the OK button of the zip screen's rename dialog. It rejects an empty name and
 * returns early when the name matches the current one. Directories are renamed to the typed text
 * as it stands. For a file, it appends the dot string and the original extension, renames directly
 * when the last dot-separated part of that name equals the original extension, and otherwise opens
 * a confirmation dialog whose buttons restore the field or confirm the rename.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ZipActivity;

import java.io.File;

import app.gallery.helpers.DialogStyleUtils;
import util.FileNameUtils;

public class ZipRenameClickListener implements View.OnClickListener {
    public final ZipActivity zipActivity;
    public final File targetFile;
    public final AppCompatEditText nameEditText;
    public final Dialog renameDialog;

    public ZipRenameClickListener(
            ZipActivity zipActivity, File targetFile, AppCompatEditText nameEditText, Dialog renameDialog) {
        this.zipActivity = zipActivity;
        this.targetFile = targetFile;
        this.nameEditText = nameEditText;
        this.renameDialog = renameDialog;
    }

    @Override
    public final void onClick(View view) {
        ZipActivity zipA = this.zipActivity;
        File file = this.targetFile;
        AppCompatEditText nameEditText = this.nameEditText;
        Dialog renameDlg = this.renameDialog;

        // The current extension is read once here, and every later comparison and name uses it.
        String originalExt = FileNameUtils.getExtension(file.getName());

        // An empty field shows an error toast, and the dialog stays open for another try.
        if (EditTextUtils.isEmpty(nameEditText)) {
            Toast.makeText(zipA, zipA.getString(R.string.new_name_error_msg), Toast.LENGTH_SHORT).show();
            return;
        }

        // A name equal to the current one (for a file, with its extension), ignoring case, renames
        // nothing. The rename dialog is shown again.
        if (nameEditText.getText().toString().equalsIgnoreCase(file.getName())
                || (!file.isDirectory() && (nameEditText.getText().toString() + zipA.getString(R.string.dot) + originalExt).equalsIgnoreCase(file.getName()))) {
            renameDlg.show();
            return;
        }

        // A directory is renamed to the typed text as it stands, with no extension added.
        if (file.isDirectory()) {
            renameDlg.dismiss();
            String newName = nameEditText.getText()
                    .toString();
            zipA.renameFile(file, newName);
            return;
        }

        // The new name is the typed text, the dot string and the original extension. The split
        // uses a regex, so the dot must be escaped, and only the part after the last dot is
        // compared below.
        String newNameWithExt = nameEditText.getText().toString() + zipA.getString(R.string.dot) + originalExt;
        String[] parts = newNameWithExt.split("\\.");
        String filename_with_ext = parts[parts.length - 1];

        // A final part equal to the original extension, ignoring case, renames at once without
        // asking.
        if (filename_with_ext.equalsIgnoreCase(originalExt)) {
            Log.e("", "rename");
            renameDlg.dismiss();
            zipA.renameFile(file, newNameWithExt);
            return;
        }

        // Build confirmation dialog
        Dialog d = new Dialog(zipA, R.style.WideDialog);
        // As in the other dialogs here, feature 1 removes the title and must come before
        // setContentView.
        d.requestWindowFeature(1);
        d.setCancelable(true);
        d.setContentView(R.layout.dialog_rename_validation);
        d.setCanceledOnTouchOutside(true);

        // Cancel button: put the name with the extension into the field
        DialogStyleUtils.styleDialogView(0, d.getWindow(), d, 17, R.id.btn_cancel)
                .setOnClickListener(new ZipRestoreNameClickListener(zipA, d, nameEditText, newNameWithExt));

        // OK button: do rename
        d.findViewById(R.id.btn_ok)
                .setOnClickListener(new ZipRenameConfirmListener(zipA, d, renameDlg, file, newNameWithExt));

        // The rename dialog stays open behind this one, and the confirm listener receives it so it
        // can be closed too.
        d.show();
    }
}
