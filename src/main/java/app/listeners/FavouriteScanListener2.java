/*
 * Singleton scan-completion callback for the favourites screen. It ignores the path and URI and
 * only reads FavouriteActivity.currentPosition into a local variable.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

// 收藏夹页面媒体扫描完成回调，仅读取一个静态字段
public final class FavouriteScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public static final FavouriteScanListener2 INSTANCE = new FavouriteScanListener2();
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int i = FavouriteActivity.currentPosition;
    }
}
