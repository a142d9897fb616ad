package listeners;

import callback.Callback;

/**
 * Error sink of a documents tab's RefreshEvent stream; the Throwable is dropped.
 */
public final class RefreshEventErrorHandler implements Callback {
    public static final RefreshEventErrorHandler INSTANCE = new RefreshEventErrorHandler();

    @Override
    public final void accept(Object obj) {
    }
}
