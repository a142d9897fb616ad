/*
 * Cancel handler of VideoActivity's rename-validation dialog. It closes that dialog and writes the
 * name built by RenameClickListener, extension included, back into the rename field. The rename
 * dialog stays open, so the user can edit the name and confirm again. The activity argument is not
 * kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.Ui.activity.VideoActivity;

// 视频重命名校验对话框 "取消" 按钮：关闭对话框并把带扩展名的名称填回输入框
public class RenameSuggestionClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AppCompatEditText nameField;
    public final String newName;

    public RenameSuggestionClickListener(VideoActivity activity, Dialog dialog,
                                         AppCompatEditText nameField, String newName) {
        this.dialog = dialog;
        this.nameField = nameField;
        this.newName = newName;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        EditText editText = this.nameField;
        String str = this.newName;
        int i = VideoActivity.currentPosition;
        dialog.dismiss();
        editText.setText(str);
    }
}
