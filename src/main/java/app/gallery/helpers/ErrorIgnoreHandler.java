package app.gallery.helpers;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.MediaItem;

/**
 * Error callback that casts its argument to Throwable and only reads ActShortcut.albumMap. Nothing
 * is logged or shown.
 */
public final class ErrorIgnoreHandler implements ib.b_2 {

    public static final ErrorIgnoreHandler INSTANCE=new ErrorIgnoreHandler();
    @Override
    public final void a(Object th) {
        Throwable error = (Throwable) th;
        LinkedHashMap<String, ArrayList<MediaItem>> albumMap = ActShortcut.albumMap;
    }
}
