/*
 * When the media scanner finishes, it posts a FileRenamedEvent with the source and target files on
 * the shared event bus.
 */
package app.gallery.helpers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;

import java.io.File;

import events.FileRenamedEvent;
import utils.EventBusHolder;

public class MediaScanNotifier implements MediaScannerConnection.OnScanCompletedListener {

    public final File sourceFile;
    public final File targetFile;

    /**
     * The HiddenCollection argument is not stored, and the scanned path and URI are ignored when
     * the event is built.
     */
    public MediaScanNotifier(HiddenCollection collection, File sourceFile, File targetFile) {
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        EventBusHolder.getInstance().post(new FileRenamedEvent(this.sourceFile, this.targetFile));
    }
}
