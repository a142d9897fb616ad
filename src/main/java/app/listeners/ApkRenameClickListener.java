/*
 * Handles the confirm button of ApkActivity's rename dialog. It checks the typed name, then either
 * renames at once through activity.renameFile or opens a second dialog when the new name would
 * change the file's extension. In that second dialog, ApkSuggestNameClickListener handles cancel
 * and ApkConfirmClickListener handles OK. Both receive the computed newName, so the extension rule
 * below is applied once, here.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ApkActivity;

import java.io.File;

import app.gallery.helpers.DialogStyleUtils;
import util.FileNameUtils;

/**
 * The four fields are captured when the dialog is built and only read on click.
 */
public class ApkRenameClickListener implements View.OnClickListener {
    public final ApkActivity activity;
    public final Dialog dialog;
    public final File file;
    public final AppCompatEditText nameField;

    public ApkRenameClickListener(ApkActivity activity, File file, AppCompatEditText nameField, Dialog dialog) {
        this.activity = activity;
        this.file = file;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ApkActivity activity = this.activity;
        File file = this.file;
        AppCompatEditText nameField = this.nameField;
        Dialog dialog = this.dialog;
        // This is the current name's extension. It is appended to names typed without a dot and
        // compared against the extension of the resulting name.
        String extension = FileNameUtils.getExtension(file.getName());
        // An empty field shows an error toast and leaves the rename dialog open.
        if (EditTextUtils.isEmpty(nameField)) {
            Toast.makeText(activity, activity.getString(R.string.new_name_error_msg), Toast.LENGTH_SHORT).show();
        } else if (nameField.getText().toString().equalsIgnoreCase(file.getName())) {
            // A name equal to the current one, ignoring case, re-shows the dialog and renames
            // nothing. For example, "App.APK" for "app.apk" changes nothing.
            dialog.show();
        } else if (!file.isDirectory()) {
            // When the typed name has no dot, the original extension is appended: "report" with
            // extension "apk" gives "report.apk". "report.apk" stays as typed, and "report.zip"
            // asks before the extension changes.
            String typedName = nameField.getText().toString();
            String newName = typedName.contains(activity.getString(R.string.dot))
                    ? typedName
                    : typedName + activity.getString(R.string.dot) + extension;
            // The split is on literal dots, and the last part is taken as the new extension. A
            // trailing dot drops out: "report." splits to ["report"], so "report" is compared with
            // "apk" and confirmation is asked.
            String[] parts = newName.split("\\.");
            // Ask for confirmation when the new name changes the file's extension
            if (!parts[parts.length - 1].equalsIgnoreCase(extension)) {
                // The confirmation dialog is cancelable, including by a touch outside it.
                Dialog validationDialog = new Dialog(activity, R.style.WideDialog);
                // Feature id 1 is Window.FEATURE_NO_TITLE.
                validationDialog.requestWindowFeature(1);
                validationDialog.setCancelable(true);
                validationDialog.setContentView(R.layout.dialog_rename_validation);
                validationDialog.setCanceledOnTouchOutside(true);
                // The view returned here gets the cancel handler, which puts newName back into the
                // field for editing. The OK button gets the handler that receives both dialogs,
                // the file and newName.
                DialogStyleUtils.styleDialogView(0, validationDialog.getWindow(), validationDialog, 17, R.id.btn_cancel)
                        .setOnClickListener(new ApkSuggestNameClickListener(activity, validationDialog, nameField, newName));
                validationDialog.findViewById(R.id.btn_ok).setOnClickListener(new ApkConfirmClickListener(activity, validationDialog, dialog, file, newName));
                validationDialog.show();
            } else {
                dialog.dismiss();
                activity.renameFile(file, newName);
            }
        } else {
            // Directories skip all extension handling and are renamed to the typed text exactly.
            dialog.dismiss();
            activity.renameFile(file, nameField.getText().toString());
        }
    }
}
