package app.gallery.helpers;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.MediaItem;
import callback.Callback;

/**
 * Error callback that casts its argument to Throwable and only reads ActShortcut.albumMap. It
 * also prints the error's stack trace.
 */
public final class ErrorLogHandler implements Callback {

    public static final ErrorLogHandler INSTANCE=new ErrorLogHandler();
    @Override
    public final void accept(Object th) {
        Throwable error = (Throwable) th;
        error.printStackTrace();
    }
}
