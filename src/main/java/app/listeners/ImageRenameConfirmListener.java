/*
 * Handles the OK button of an ImageActivity rename dialog. An empty field shows a toast, a name
 * equal to the current one ignoring case keeps the dialog on screen, and a folder is renamed to
 * the typed text as is. For a file, the old extension is added when the name has no dot, and if
 * the final extension would differ, a second validation dialog asks before renameFile is called.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.gallery.helpers.DialogStyleUtils;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ImageActivity;
import util.FileNameUtils;

import java.io.File;

public class ImageRenameConfirmListener implements View.OnClickListener {
    public final ImageActivity activity;
    public final File file;
    public final AppCompatEditText nameInput;
    public final Dialog dialog;

    public ImageRenameConfirmListener(ImageActivity activity, File file, AppCompatEditText nameInput, Dialog dialog) {
        this.activity = activity;
        this.file = file;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        ImageActivity activity = this.activity;
        File file = this.file;
        AppCompatEditText nameInput = this.nameInput;
        Dialog dialog = this.dialog;
        activity.getClass();
        // Read before branching so both the no-dot case and the extension check below use the
        // original file's extension.
        String extension = FileNameUtils.getExtension(file.getName());
        if (EditTextUtils.isEmpty(nameInput)) {
            Toast.makeText(activity, activity.getString(R.string.new_name_error_msg), Toast.LENGTH_SHORT).show();
        } else if (nameInput.getText().toString().equalsIgnoreCase(file.getName())) {
            // An unchanged name shows the rename dialog again and renames nothing.
            dialog.show();
        } else if (file.isDirectory()) {
            dialog.dismiss();
            activity.renameFile(file, nameInput.getText().toString());
        } else {
            // When the typed name has no dot, the old extension is put back on. For example, input
            // "photo" and extension "jpg" give "photo", the dot string, then "jpg".
            String typedName = nameInput.getText().toString();
            String str = typedName.contains(activity.getString(R.string.dot))
                    ? typedName
                    : typedName + activity.getString(R.string.dot) + extension;
            // split takes a regex, so the dot is escaped; with photo.png typed and extension jpg,
            // the last part png differs and the validation dialog opens.
            String[] split = str.split("\\.");
            if (split[split.length - 1].equalsIgnoreCase(extension)) {
                dialog.dismiss();
                activity.renameFile(file, str);
            } else {
                // In the validation dialog, cancel writes str back into the name field and OK goes
                // to ImageExtensionChangeConfirmListener, which also receives the first dialog and
                // the file.
                Dialog dialog2 = new Dialog(activity, R.style.WideDialog);
                dialog2.requestWindowFeature(1);
                dialog2.setCancelable(true);
                dialog2.setContentView(R.layout.dialog_rename_validation);
                dialog2.setCanceledOnTouchOutside(true);
                DialogStyleUtils.styleDialogView(0, dialog2.getWindow(), dialog2, 17, R.id.btn_cancel)
                        .setOnClickListener(new ImageRestoreListener(activity, dialog2, nameInput, str));
                dialog2.findViewById(R.id.btn_ok).setOnClickListener(new ImageExtensionChangeConfirmListener(activity, dialog2, dialog, file, str));
                dialog2.show();
            }
        }
    }
}
