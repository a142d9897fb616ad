/*
 * Shared callback that takes a Throwable and does nothing with it, so errors passed to it are
 * dropped; any other argument fails the cast.
 */
package app.gallery.helpers;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.MediaItem;
import callback.Callback;

public final class ErrorIgnoreHandler implements Callback {

    public static final ErrorIgnoreHandler INSTANCE=new ErrorIgnoreHandler();
    @Override
    public final void accept(Object th) {
        Throwable error = (Throwable) th;
    }
}
