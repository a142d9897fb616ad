/*
 * Checks the name typed in a TextFragment rename dialog and renames the file. An empty name or a
 * leading space gets a toast. An existing target in currentPath closes the dialog with a toast,
 * and an unchanged name keeps the dialog shown. For files the original extension is ensured; if
 * the typed extension differs, a validation dialog lets the user cancel or confirm. Otherwise the
 * dialog is dismissed and renameFile is called.
 */
package app.ui.listener;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.fragment.TextFragment;

import java.io.File;
import java.util.Objects;

import app.gallery.helpers.DialogStyleUtils;
import app.gallery.helpers.DialogWindowUtils;
import util.FileNameUtils;

public class TextRenameClickListener implements View.OnClickListener {
    public final TextFragment fragment;
    public final File _file;
    public final AppCompatEditText _nameInput;
    public final Dialog _dialog;

    public TextRenameClickListener(TextFragment textFragment, File file, AppCompatEditText appCompatEditText, Dialog dialog) {
        this.fragment = textFragment;
        this._file = file;
        this._nameInput = appCompatEditText;
        this._dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TextFragment fragment = this.fragment;
        File file = this._file;
        AppCompatEditText appCompatEditText = this._nameInput;
        Dialog dialog = this._dialog;
        Objects.requireNonNull(fragment);
        // The original extension is taken from the current name before the typed text is examined.
        String extension = FileNameUtils.getExtension(file.getName());
        System.out.println(new StringBuilder("RENAME : ").append(appCompatEditText.getText().toString()).toString());
        // The empty check comes first because substring(0, 1) would throw on an empty string.
        if (appCompatEditText.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.new_name_error_msg), Toast.LENGTH_SHORT).show();
        } else if (!appCompatEditText.getText().toString().substring(0, 1).equals(" ")) {
            // The existence check uses the text as typed, before any extension is added, so typing
            // notes checks currentPath/notes and not notes.txt.
            File file2 = new File(fragment.currentPath + File.separator + appCompatEditText.getText().toString());
            if (file2.exists()) {
                dialog.dismiss();
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.already_exist_file), Toast.LENGTH_LONG).show();
            } else if (appCompatEditText.getText().toString().equalsIgnoreCase(file.getName())) {
                dialog.show();
            } else {
                // Directories are renamed to the text exactly as typed, with no extension
                // handling.
                if (!file.isDirectory()) {
                    // A name typed with its own extension is used as typed; otherwise the
                    // extension is appended. For extension txt, the check below passes when the
                    // last period-separated part equals txt.
                    String newName = appCompatEditText.getText().toString();
                    if (!newName.contains(fragment.getString(R.string.dot))) {
                        newName = newName + fragment.getString(R.string.dot) + extension;
                    }
                    String[] split = newName.split("\\.");
                    // Example with extension txt: notes.doc splits into notes and doc and opens
                    // the validation dialog, while notes becomes notes.txt and is renamed
                    // directly.
                    if (!split[split.length - 1].equalsIgnoreCase(extension)) {
                        Dialog dialog2 = new Dialog(fragment.getActivity(), R.style.WideDialog);
                        // The cancel button's listener receives the input and the proposed name;
                        // the OK button's listener receives both dialogs, the file and the name.
                        DialogStyleUtils.styleDialogView(0, DialogWindowUtils.configureDialog(dialog2, 1, true, R.layout.dialog_rename_validation, true), dialog2, 17, R.id.btn_cancel).setOnClickListener(new TextRenameValidationCancelListener(fragment, dialog2, appCompatEditText, newName));
                        dialog2.findViewById(R.id.btn_ok).setOnClickListener(new TextRenameValidationConfirmListener(fragment, dialog2, dialog, file, newName));
                        dialog2.show();
                        // Returning here leaves the rename dialog open beneath the validation
                        // dialog.
                        return;
                    }
                    Log.e("", "rename");
                    dialog.dismiss();
                    fragment.renameFile(file, newName);
                    return;
                }
                dialog.dismiss();
                fragment.renameFile(file, appCompatEditText.getText().toString());
            }
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.folder_name_validation_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
