package listeners;

import callback.Callback;

/**
 * Error sink of a documents tab's FileRenamed stream; the Throwable is dropped.
 */
public final class FileRenamedErrorHandler implements Callback {
    public static final FileRenamedErrorHandler INSTANCE = new FileRenamedErrorHandler();

    @Override
    public final void accept(Object obj) {
    }
}
