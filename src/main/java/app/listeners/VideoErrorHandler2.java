/*
 * Singleton callback that takes a Throwable and reads the static VideoActivity.position; it
 * changes no state.
 */
package app.listeners;

import com.zallalia.gfzipe.Ui.activity.VideoActivity;

import callback.Callback;

public final class VideoErrorHandler2 implements Callback
{
    public static final VideoErrorHandler2 INSTANCE = new VideoErrorHandler2();
    
    @Override
    public final void accept(Object value)
    {
        Throwable error = (Throwable) value;
        int position = VideoActivity.position;
    }
}
