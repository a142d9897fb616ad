/*
 * Singleton scan-completion callback for ZipActivity. It ignores the path and URI and only reads
 * ZipActivity.currentPosition into a local variable.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.ZipActivity;

// ZipActivity 的媒体库扫描完成回调，仅读取一个静态字段
public final class ZipScanListener4 implements MediaScannerConnection.OnScanCompletedListener {
    public static final ZipScanListener4 INSTANCE = new ZipScanListener4();
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int i = ZipActivity.currentPosition;
    }
}
