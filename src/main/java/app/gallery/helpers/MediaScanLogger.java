/*
 * Scan-completed listener that logs each scanned path and its content URI at info level under the
 * tag "ExternalStorage". One shared instance is used, and a failed scan logs a null URI.
 */
package app.gallery.helpers;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.MediaItem;

public final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanLogger INSTANCE=new MediaScanLogger();


  @Override
  public final void onScanCompleted(String path,Uri uri) {
      Log.i("ExternalStorage", "Scanned " + path + ":" + uri);
  }
}
