/*
 * Error callback for the storage screen's callback interface; it casts its argument to Throwable
 * and takes no other action.
 */
package app.listeners;

import com.zallalia.gfzipe.Ui.activity.StorageActivity;
import callback.Callback;

public final class StorageErrorCallback implements Callback {
    public static final StorageErrorCallback instance = new StorageErrorCallback();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        int i9 = StorageActivity.DEFAULT_ORDER;
    }
}
