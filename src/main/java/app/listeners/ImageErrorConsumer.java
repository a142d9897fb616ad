package app.listeners;

import callback.Callback;
import com.zallalia.gfzipe.Ui.activity.ImageActivity;

/**
 * Callback that ignores errors reported for the image screen.
 */
public final class ImageErrorConsumer implements Callback {
    public static final ImageErrorConsumer INSTANCE = new ImageErrorConsumer();

    public ImageErrorConsumer() {
    }

    /**
     * accept does nothing with its argument, so reported errors have no visible effect.
     */
    @Override
    public final void accept(Object err) {
        int order = ImageActivity.DEFAULT_ORDER;
    }
}
