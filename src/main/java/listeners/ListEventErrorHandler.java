package listeners;

import callback.Callback;

/**
 * Error sink of a documents tab's ListEvent stream; the Throwable is dropped.
 */
public final class ListEventErrorHandler implements Callback {
    public static final ListEventErrorHandler INSTANCE = new ListEventErrorHandler();

    @Override
    public final void accept(Object obj) {
    }
}
