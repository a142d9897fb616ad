package listeners;

import callback.Callback;

/**
 * Error sink of a documents tab's TitleUpdate stream; the Throwable is dropped.
 */
public final class TitleUpdateErrorHandler implements Callback {
    public static final TitleUpdateErrorHandler INSTANCE = new TitleUpdateErrorHandler();

    @Override
    public final void accept(Object obj) {
    }
}
