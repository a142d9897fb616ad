/*
 * Singleton scan-completion callback for StorageActivity. It ignores the path and URI and only
 * reads StorageActivity.currentPosition into a local variable.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.StorageActivity;

// StorageActivity 的媒体库扫描完成回调，仅读取一个静态字段
public final class StorageScanListener4 implements MediaScannerConnection.OnScanCompletedListener {
    public static final StorageScanListener4 INSTANCE = new StorageScanListener4();

    @Override
    public final void onScanCompleted(String str, Uri uri) { int i = StorageActivity.currentPosition; }
}
