/*
 * Singleton callback that takes a Throwable and reads the static DisplayImageActivity.imageList;
 * it changes no state and shows nothing.
 */
package app.listeners;

import com.zallalia.gfzipe.Ui.activity.DisplayImageActivity;

import java.util.List;

import callback.Callback;
import model.MediaItem;

public final class ImageListErrorHandler implements Callback
{
    public static final ImageListErrorHandler INSTANCE = new ImageListErrorHandler();
    
    @Override
    public final void accept(Object value)
    {
        Throwable error = (Throwable) value;
        List<MediaItem> images = DisplayImageActivity.imageList;
    }
}
