/*
 * Shared callback whose accept only reads ZipActivity.REQUEST_CODE into a local, so the error
 * passed in changes nothing.
 */
package app.listeners;

import callback.Callback;
import com.zallalia.gfzipe.Ui.activity.ZipActivity;

public final class ZipErrorConsumer implements Callback {
    public static final ZipErrorConsumer INSTANCE = new ZipErrorConsumer();

    public ZipErrorConsumer() {
    }

    @Override
    public final void accept(Object th) {
        // Errors are ignored.
        int requestCode = ZipActivity.REQUEST_CODE;
    }

}
