/*
 * Handles the OK click of a rename dialog on the search screen. If EditTextUtils reports the field
 * empty a toast appears; a name matching the current one keeps the dialog shown. Files get a dot
 * and their extension appended and are renamed unless the extension check opens a confirmation
 * dialog, while folders are renamed with the raw text.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.SearchActivity;

import java.io.File;

import util.FileNameUtils;
import app.gallery.helpers.DialogStyleUtils;

public class SearchRenameListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final File file;
    public final AppCompatEditText input;
    public final Dialog dialog;


    /**
     * The file, name field and dialog are captured when the listener is created and read again on
     * each click.
     */
    public SearchRenameListener(SearchActivity activity, File path, AppCompatEditText edtFileName, Dialog alertDialog) {
        this.activity = activity;
        this.file = path;
        this.input = edtFileName;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity activity = this.activity;
        File file = this.file;
        AppCompatEditText input = this.input;
        Dialog dialog = this.dialog;


        String extension = FileNameUtils.getExtension(file.getName());
        if (!EditTextUtils.isEmpty(input)) {
            String typedName = input.getText().toString();
            // Typing only the base name also counts as unchanged: for clip.mp4, CLIP plus the dot
            // and mp4 matches ignoring case, so nothing is renamed and the dialog is shown again.
            if (typedName.equalsIgnoreCase(file.getName())
                    || (!file.isDirectory() && (typedName + activity.getString(R.string.dot) + extension).equalsIgnoreCase(file.getName()))) {
                dialog.show();
                return;
            }
            // For files, a dot and the original extension (if any) are appended. Folders get the
            // raw input.
            if (!file.isDirectory()) {
                // The extension is appended even when the typed text already has one, so typing
                // clip.txt for an mp4 file gives clip.txt followed by the dot and mp4.
                String newName = input.getText().toString() + (extension.isEmpty() ? "" : activity.getString(R.string.dot) + extension);
                // String.split takes a regular expression, so the dot is escaped to split on
                // literal dots.
                String[] arrStr = newName.split("\\.");
                // The confirmation dialog opens when the last dot-separated part differs from the
                // extension. A file without an extension is renamed to the typed name as is.
                if (!extension.isEmpty() && !arrStr[arrStr.length - 1].equalsIgnoreCase(extension)) {
                    Dialog validationDialog = new Dialog(activity, R.style.WideDialog);
                    validationDialog.requestWindowFeature(1);
                    validationDialog.setCancelable(true);
                    validationDialog.setContentView(R.layout.dialog_rename_validation);
                    validationDialog.setCanceledOnTouchOutside(true);
                    Window window = validationDialog.getWindow();
                    // 0 and 17 are the values of Gravity.NO_GRAVITY and Gravity.CENTER; the
                    // returned view receives the cancel listener.
                    View cancelButton = DialogStyleUtils.styleDialogView(0, window, validationDialog, 17, R.id.btn_cancel);
                    // Cancel receives the field and the computed name; OK receives both dialogs,
                    // the file and the name.
                    cancelButton.setOnClickListener(new SearchSetTextListener(activity, validationDialog, input, newName));
                    validationDialog.findViewById(R.id.btn_ok).setOnClickListener(new SearchDeleteConfirmListener(activity, validationDialog, dialog, file, newName));
                    validationDialog.show();
                    return;
                }
                dialog.dismiss();
                activity.renameFile(file, newName);
                return;
            }
            dialog.dismiss();
            activity.renameFile(file, input.getText().toString());
            return;
        }
        // Reached only when the field is reported empty.
        Toast.makeText(activity, activity.getString(R.string.new_name_error_msg), Toast.LENGTH_SHORT).show();
    }
}
