package listeners;

import callback.Callback;

/**
 * Error sink of a documents tab's StorageEvent stream; the Throwable is dropped.
 */
public final class StorageEventErrorHandler implements Callback {
    public static final StorageEventErrorHandler INSTANCE = new StorageEventErrorHandler();

    @Override
    public final void accept(Object obj) {
    }
}
