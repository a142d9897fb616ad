/*
 * Singleton scan-completion callback for ApkActivity. It ignores the scanned path and URI and only
 * copies ApkActivity.currentPosition into a local variable.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.ApkActivity;

// ApkActivity 的媒体库扫描完成回调，仅读取一个静态字段
public final class ApkScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public static final ApkScanListener2 INSTANCE = new ApkScanListener2();
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int i = ApkActivity.currentPosition;
    }
}
