/*
 * Handles the OK click of a rename dialog on the favourites screen, using the activity, target
 * file, name field and that dialog captured at construction. The typed name is checked in order:
 * empty, leading space, then unchanged. A file then gets its old extension appended when needed
 * and is renamed at once if the extension is kept; otherwise a confirmation dialog is built whose
 * buttons get listeners carrying the computed name. Folders skip the extension logic and are
 * renamed with the raw text.
 */
package app.listeners;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

import java.io.File;

import util.FileNameUtils;
import app.gallery.helpers.DialogStyleUtils;

public class FavouriteRenameListener implements View.OnClickListener {
    public final FavouriteActivity activity;
    public final File file;
    public final AppCompatEditText input;
    public final Dialog dialog;

    public FavouriteRenameListener(FavouriteActivity activity, File file, AppCompatEditText input, Dialog dialog) {
        this.activity = activity;
        this.file = file;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        FavouriteActivity activity = this.activity;
        File file = this.file;
        AppCompatEditText input = this.input;
        Dialog dialog = this.dialog;
        String extension = FileNameUtils.getExtension(file.getName());
        if (input.getText().toString().equals("")) {
            Toast.makeText(activity, activity.getString(R.string.enter_name_title), Toast.LENGTH_SHORT).show();
            return;
        }
        // Taking the first character is only safe because the empty case returned above.
        String substring = input.getText().toString().substring(0, 1);
        if (substring.equals(" ")) {
            Toast.makeText(activity, activity.getString(R.string.folder_name_validation_msg), Toast.LENGTH_SHORT).show();
            return;
        }
        // A name equal to the current one, ignoring case, renames nothing; the rename dialog is
        // shown again and stays open.
        if (input.getText().toString().equalsIgnoreCase(file.getName())) {
            dialog.show();
            return;
        }
        // For files, a dot and the original extension are appended to input that has no dot,
        // unless the file has no extension. Folders are renamed with the raw input.
        if (!file.isDirectory()) {
            String typedName = input.getText().toString();
            // For clip.mp4 with extension mp4, typing holiday gives holiday plus the dot and mp4,
            // while typing holiday.txt keeps holiday.txt exactly as typed.
            String string = typedName.contains(activity.getString(R.string.dot)) || extension.isEmpty()
                    ? typedName
                    : typedName + activity.getString(R.string.dot) + extension;
            // When the new name's extension differs from the original one, the confirmation
            // dialog opens.
            if (!FileNameUtils.getExtension(string).equalsIgnoreCase(extension)) {
                Dialog dialog1 = new Dialog(activity, R.style.WideDialog);
                // Feature 1 is Window.FEATURE_NO_TITLE, which Android requires to be requested
                // before setContentView.
                dialog1.requestWindowFeature(1);
                dialog1.setCancelable(true);
                dialog1.setContentView(R.layout.dialog_rename_validation);
                dialog1.setCanceledOnTouchOutside(true);
                Window window = dialog1.getWindow();
                Dialog dialog2 = dialog1;
                View cancelButton = DialogStyleUtils.styleDialogView(Gravity.NO_GRAVITY, window, dialog2, Gravity.CENTER, R.id.btn_cancel);
                // Cancel receives the input field and the computed name; OK receives both the
                // confirmation and the outer rename dialog, plus the file and the name.
                cancelButton.setOnClickListener(new FavouriteSetTextListener(activity, dialog1, input, string));
                dialog1.findViewById(R.id.btn_ok).setOnClickListener(new FavouriteMoveClickListener(activity, dialog1, dialog, file, string));
                dialog1.show();
                return;
            }
            dialog.dismiss();
            activity.renameFile(file, string);
            return;
        }
        dialog.dismiss();
        activity.renameFile(file, input.getText().toString());
    }
}
