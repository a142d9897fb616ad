/*
 * Click listener that dismisses the ZipActivity dialog it was built with. The activity argument is
 * accepted but not stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.ZipActivity;

// ZIP 页对话框按钮点击监听，关闭对话框
public class ZipDismissClickListener3 implements View.OnClickListener {
    public final Dialog dialog;
    public ZipDismissClickListener3(ZipActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) { this.dialog.dismiss(); }
}
