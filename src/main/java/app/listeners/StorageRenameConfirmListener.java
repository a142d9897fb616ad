/*
 * Validates the typed name from the storage rename dialog and renames the file or folder through
 * StorageActivity.renameFile. An empty name or one starting with a space gets a toast, and a name
 * matching the current one, typed with or without the extension, keeps the dialog up. For a file
 * with an extension, the old extension is appended before renaming.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.gallery.helpers.DialogStyleUtils;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;
import util.FileNameUtils;

import java.io.File;

public class StorageRenameConfirmListener implements View.OnClickListener {
    public final StorageActivity activity;
    public final File file;
    public final AppCompatEditText nameInput;
    public final Dialog dialog;

    public StorageRenameConfirmListener(StorageActivity activity, File file, AppCompatEditText nameInput, Dialog dialog) {
        this.activity = activity;
        this.file = file;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        // r1 holds the message shown for an empty name.
        int r1= R.string.enter_name_title;
        StorageActivity activity = this.activity;
        File file = this.file;
        AppCompatEditText nameInput = this.nameInput;
        Dialog dialog = this.dialog;
        activity.getClass();
        String extension = FileNameUtils.getExtension(file.getName());
       // Emptiness is tested first, so substring(0, 1) on the next branch never runs on an empty
       // string.
       if (nameInput.getText().toString().equals("")){
           Toast.makeText(activity, activity.getString(r1), Toast.LENGTH_SHORT).show();
        } else  if (nameInput.getText().toString().substring(0, 1).equals(" ")){
           Toast.makeText(activity, activity.getString(R.string.folder_name_validation_msg), Toast.LENGTH_SHORT).show();
       }else if (nameInput.getText().toString().equalsIgnoreCase(file.getName())
                || (!file.isDirectory() && (nameInput.getText().toString() + activity.getString(R.string.dot) + extension).equalsIgnoreCase(file.getName()))) {
            // The typed name (for a file, with its extension) equals the current name, ignoring
            // case, so the dialog stays open and nothing is renamed.
            dialog.show();
        } else if (file.isDirectory()) {
            // Folders are renamed to the typed text as is, with no extension handling.
            dialog.dismiss();
            activity.renameFile(file, nameInput.getText().toString());
        } else {
            // The dot and old extension are appended only when the file has one, e.g. notes typed
            // for report.pdf gives notes.pdf, while a file with no extension is renamed to the
            // text exactly as typed.
            String str = nameInput.getText().toString() + (extension.isEmpty() ? "" : activity.getString(R.string.dot) + extension);
            String[] split = str.split("\\.");
            // The rename happens only when the file has no extension or the last dot-separated
            // part still equals the old extension. Otherwise the validation dialog below asks first.
            if (extension.isEmpty() || split[split.length - 1].equalsIgnoreCase(extension)) {
                dialog.dismiss();
                activity.renameFile(file, str);
            } else {
                Dialog dialog2 = new Dialog(activity, R.style.WideDialog);
                dialog2.requestWindowFeature(1);
                dialog2.setCancelable(true);
                dialog2.setContentView(R.layout.dialog_rename_validation);
                dialog2.setCanceledOnTouchOutside(true);
                DialogStyleUtils.styleDialogView(0, dialog2.getWindow(), dialog2, 17, R.id.btn_cancel)
                        .setOnClickListener(new StorageRestoreListener(activity, dialog2, nameInput, str));
                dialog2.findViewById(R.id.btn_ok).setOnClickListener(new StorageExtensionChangeConfirmListener(activity, dialog2, dialog, file, str));
                dialog2.show();
            }
        }
    }
}
