package callback;

/**
 * Error sink of Home's MediaChangedEvent stream; the Throwable is dropped.
 */
public final class MediaChangedErrorHandler implements Callback {
    public static final MediaChangedErrorHandler INSTANCE = new MediaChangedErrorHandler();

    @Override
    public final void accept(Object obj) {
    }
}
