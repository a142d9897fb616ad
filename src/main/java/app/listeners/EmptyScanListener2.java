/*
 * A scan-completed callback that does nothing; one shared instance serves wherever a media scan
 * needs a listener but no follow-up.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener2 implements MediaScannerConnection.OnScanCompletedListener {

    public static final EmptyScanListener2 INSTANCE = new EmptyScanListener2();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
