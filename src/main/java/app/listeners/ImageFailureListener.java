package app.listeners;

import com.zallalia.gfzipe.Ui.activity.ImageActivity;

import ib.b_2;

/**
 * Its a(Object) ignores the argument; the shared INSTANCE holds no state.
 */
public final class ImageFailureListener implements b_2 {
    public static final ImageFailureListener INSTANCE = new ImageFailureListener();

    @Override
    public final void a(Object obj) {
        int i = ImageActivity.DEFAULT_ORDER;
    }
}
