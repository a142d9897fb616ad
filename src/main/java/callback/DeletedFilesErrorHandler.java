package callback;

/**
 * Error sink of Home's DeletedFilesEvent stream; the Throwable is dropped.
 */
public final class DeletedFilesErrorHandler implements Callback {
    public static final DeletedFilesErrorHandler INSTANCE = new DeletedFilesErrorHandler();

    @Override
    public final void accept(Object obj) {
    }
}
