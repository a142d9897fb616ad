/*
 * Confirm-button handler for an AudioActivity dialog. It closes the dialog and then runs the
 * activity's action, first checking write access to the selected path when the activity asks for
 * that.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import utils.FileUtils;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.AudioActivity;

import java.io.File;

// 音频页对话框确认按钮点击监听
public class AudioRefreshClickListener implements View.OnClickListener {
    public final AudioActivity activity;
    public final Dialog dialog;
    public AudioRefreshClickListener(AudioActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    // 关闭对话框；需要时先检查所选文件的权限状态，未获权限则提示并返回，否则执行操作
    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it closes even when access is refused.
        this.dialog.dismiss();
        AudioActivity audioActivity = this.activity;
        // pendingAction is set to 1 before the check, so it is already recorded even when the
        // check returns 2 and the method stops early with a permission toast.
        if (audioActivity.needsPermissionCheck) {
            audioActivity.pendingAction = 1;
            if (FileUtils.checkWriteAccess(new File(this.activity.selectedPath), this.activity) == 2) {
                androidx.appcompat.app.AppCompatActivity baseActivity = this.activity;
                Toast.makeText(baseActivity, baseActivity.getResources().getString(R.string.tag_permission_warn), Toast.LENGTH_SHORT).show();
                return;
            }
            audioActivity = this.activity;
        }
        audioActivity.executeAction();
    }
}
