/*
 * Shared scan-completion listener that reads the static VideoActivity.position when the media
 * scanner finishes a path; it changes no state.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.VideoActivity;

public final class VideoScanListener implements MediaScannerConnection.OnScanCompletedListener
{
    public static final VideoScanListener INSTANCE = new VideoScanListener();
    
    @Override
    public final void onScanCompleted(String path, Uri uri)
    {
        int position = VideoActivity.position;
    }
}
