package listeners;

import callback.Callback;

/**
 * Error sink of a documents tab's DocumentEvent stream; the Throwable is dropped.
 */
public final class DocumentEventErrorHandler implements Callback {
    public static final DocumentEventErrorHandler INSTANCE = new DocumentEventErrorHandler();

    @Override
    public final void accept(Object obj) {
    }
}
