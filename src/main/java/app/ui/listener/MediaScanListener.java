/*
 * Scan-completion listener for MediaScannerConnection. It ignores the scanned path and URI and
 * reads PptFragment.flag; one shared INSTANCE serves every scan.
 */
package app.ui.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.fragment.PptFragment;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int i = PptFragment.flag;
    }
}
