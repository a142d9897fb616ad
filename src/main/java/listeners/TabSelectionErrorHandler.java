package listeners;

import callback.Callback;

/**
 * Error sink of a documents tab's TabSelection stream; the Throwable is dropped.
 */
public final class TabSelectionErrorHandler implements Callback {
    public static final TabSelectionErrorHandler INSTANCE = new TabSelectionErrorHandler();

    @Override
    public final void accept(Object obj) {
    }
}
