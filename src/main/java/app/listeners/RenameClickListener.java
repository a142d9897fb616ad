/*
 * Confirm handler for VideoActivity's rename dialog. An empty name is rejected with a toast. For a
 * file, the new name is the typed text plus a dot plus the current extension. If the last
 * dot-separated piece of that result is not the extension, a validation dialog opens with
 * RenameSuggestionClickListener on cancel and VideoActionListener on OK. Otherwise the dialog
 * closes and renameFile runs. Folders are renamed to the typed text exactly as entered.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.gallery.helpers.DialogStyleUtils;
import util.FileNameUtils;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.VideoActivity;

import java.io.File;
import java.util.Objects;

// 视频重命名对话框确认按钮的点击监听
public class RenameClickListener implements View.OnClickListener {
    public final VideoActivity activity;
    public final File file;
    public final AppCompatEditText nameField;
    public final Dialog dialog;

    public RenameClickListener(VideoActivity activity, File file,
                               AppCompatEditText nameField, Dialog dialog) {
        this.activity = activity;
        this.file = file;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        VideoActivity videoActivity = this.activity;
        File file = this.file;
        AppCompatEditText appCompatEditText = this.nameField;
        Dialog dialog2 = this.dialog;
        Objects.requireNonNull(videoActivity);

        String extension = FileNameUtils.getExtension(file.getName()); // 取当前文件扩展名

        if (EditTextUtils.isEmpty(appCompatEditText)) {
            Toast.makeText(videoActivity, videoActivity.getString(R.string.new_name_error_msg), Toast.LENGTH_SHORT).show();
            return;
        }
        // When the typed text equals the current full name, ignoring case, the rename dialog is
        // shown again and nothing is renamed.
        if (appCompatEditText.getText().toString().equalsIgnoreCase(file.getName())) {
            dialog2.show();
            return;
        }

        if (!file.isDirectory()) {
            String str = appCompatEditText.getText().toString() + videoActivity.getString(R.string.dot) + extension;
            // For a file "clip.mp4" with "holiday" typed, str is "holiday.mp4", whose last piece
            // matches and the rename goes ahead. If getExtension returns an empty string, str is
            // "holiday.", which splits to just "holiday". That does not equal "", so the
            // validation dialog opens.
            String[] split = str.split("\\.");
            if (!split[split.length - 1].equalsIgnoreCase(extension)) {
                Dialog dialog3 = new Dialog(videoActivity, R.style.WideDialog);
                dialog3.requestWindowFeature(1);
                dialog3.setCancelable(true);
                dialog3.setContentView(R.layout.dialog_rename_validation);
                dialog3.setCanceledOnTouchOutside(true);
                // The helper styles dialog3 and returns its cancel button, which gets a listener
                // carrying the built name.
                DialogStyleUtils.styleDialogView(0, dialog3.getWindow(), dialog3, 17, R.id.btn_cancel)
                        .setOnClickListener(new RenameSuggestionClickListener(videoActivity, dialog3, appCompatEditText, str));
                dialog3.findViewById(R.id.btn_ok)
                        .setOnClickListener(new VideoActionListener(videoActivity, dialog3, dialog2, file, str));
                dialog3.show();
            } else {
                Log.e("", "rename");
                dialog2.dismiss();
                videoActivity.renameFile(file, str);
            }
        } else {
            dialog2.dismiss();
            videoActivity.renameFile(file, appCompatEditText.getText().toString());
        }
    }
}
