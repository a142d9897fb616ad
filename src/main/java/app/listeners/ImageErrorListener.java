package app.listeners;

import com.zallalia.gfzipe.Ui.activity.ImageActivity;

import ib.b_2;

/**
 * Its a(Object) ignores the argument; the shared INSTANCE holds no state.
 */
public final class ImageErrorListener implements b_2 {
    public static final ImageErrorListener INSTANCE = new ImageErrorListener();

    @Override
    public final void a(Object obj) {
        int i = ImageActivity.DEFAULT_ORDER;
    }
}
