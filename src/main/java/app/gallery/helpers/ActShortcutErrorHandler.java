package app.gallery.helpers;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

import callback.Callback;

/**
 * Error callback for ActShortcut. The activity is not kept and the Throwable is logged.
 */
public class ActShortcutErrorHandler implements Callback {

    public ActShortcutErrorHandler(ActShortcut activity) {
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        th.printStackTrace();
    }
}
