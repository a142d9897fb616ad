package app.gallery.helpers;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.MediaItem;

/**
 * Error callback that casts its argument to Throwable and only reads ActShortcut.albumMap. It
 * takes no other action.
 */
public final class ErrorLogHandler implements ib.b_2 {

    public static final ErrorLogHandler INSTANCE=new ErrorLogHandler();
    @Override
    public final void a(Object th) {
        Throwable error = (Throwable) th;
        LinkedHashMap<String, ArrayList<MediaItem>> albumMap = ActShortcut.albumMap;
    }
}
