package callback;

/**
 * Error sink of Home's FileRenamedEvent stream; the Throwable is dropped.
 */
public final class FileRenamedErrorHandler implements Callback {
    public static final FileRenamedErrorHandler INSTANCE = new FileRenamedErrorHandler();

    @Override
    public final void accept(Object obj) {
    }
}
