package app.listeners;

import com.zallalia.gfzipe.Ui.activity.VideoActivity;

import callback.Callback;

/**
 * Shared Callback that casts its argument to Throwable and only reads VideoActivity.requestCode.
 */
public final class VideoErrorHandler implements Callback {
    public static final VideoErrorHandler INSTANCE = new VideoErrorHandler();

    @Override
    public final void accept(Object obj) {
        // Errors are ignored
        Throwable throwable = (Throwable) obj;
        int requestCode = VideoActivity.requestCode;
    }
}
