/*
 * Click listener that dismisses the dialog it was given. The AudioActivity constructor argument is
 * accepted but not stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.AudioActivity;

// 音频页对话框按钮点击监听，关闭对话框
public class AudioDismissClickListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public AudioDismissClickListener2(AudioActivity activity, Dialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View view) { this.dialog.dismiss(); }
}
