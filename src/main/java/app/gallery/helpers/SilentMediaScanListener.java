/*
 * Scan-completed listener whose callback does nothing. Its single shared instance lets a caller
 * request a media scan without handling the result.
 */
package app.gallery.helpers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.MediaItem;

public final class SilentMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final SilentMediaScanListener INSTANCE=new SilentMediaScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
