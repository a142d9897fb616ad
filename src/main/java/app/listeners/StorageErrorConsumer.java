/*
 * Shared callback whose accept only reads StorageActivity.REQUEST_CODE into a local, so the error
 * object passed in changes nothing.
 */
package app.listeners;

import callback.Callback;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;

public final class StorageErrorConsumer implements Callback {
    public static final StorageErrorConsumer INSTANCE = new StorageErrorConsumer();

    public StorageErrorConsumer() {
    }

    @Override
    public final void accept(Object th) {
        // Errors are ignored.
        int requestCode = StorageActivity.REQUEST_CODE;
    }
}
