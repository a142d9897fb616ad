/*
 * Click listener for the rename dialog's cancel button. It only dismisses the dialog, so the file
 * and the typed name are left untouched. The activity argument is not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

// 收藏夹重命名对话框 "取消" 按钮的点击监听
public class FavouriteRenameCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public FavouriteRenameCancelListener(FavouriteActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) { this.dialog.dismiss(); }
}
