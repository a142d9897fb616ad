/*
 * Media-scanner completion callback that logs each scanned path with its content URI.
 */
package gallery.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.zallalia.gfzipe.R;

public class ScanLogListener implements MediaScannerConnection.OnScanCompletedListener {
    public final PhotoGalleryFragment fragment;

    public ScanLogListener(PhotoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        PhotoGalleryFragment fragment = this.fragment;
        // The callback can arrive after the fragment is detached. getString needs an attached
        // fragment, so the log is skipped then.
        if (!fragment.isAdded()) {
            return;
        }
        Log.i("ExternalStorage", "Scanned " + path + fragment.getString(R.string.two_dot) + uri);
    }
}
