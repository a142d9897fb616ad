/*
 * Click listener that dismisses the StorageActivity dialog it was built with. The activity
 * argument is accepted but not stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.StorageActivity;

// 存储页对话框按钮点击监听，关闭对话框
public class StorageDismissClickListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public StorageDismissClickListener2(StorageActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) { this.dialog.dismiss(); }
}
