/*
 * Shared callback instance. Its accept method ignores the object it gets and has no visible
 * effect.
 */
package app.listeners;

import com.zallalia.gfzipe.Ui.activity.ImageActivity;

import callback.Callback;

public final class ImageFailureListener implements Callback {
    public static final ImageFailureListener INSTANCE = new ImageFailureListener();

    @Override
    public final void accept(Object obj) {
        int i = ImageActivity.DEFAULT_ORDER;
    }
}
