/*
 * Click listener for the details dialog's OK button that only dismisses that dialog. The
 * FavouriteActivity argument is not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

// 收藏页详情弹窗 "确定" 按钮点击监听，关闭弹窗
public class FavouriteDetailsCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public FavouriteDetailsCloseListener(FavouriteActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) { this.dialog.dismiss(); }
}
