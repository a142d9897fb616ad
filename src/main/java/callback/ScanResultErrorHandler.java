package callback;

/**
 * Error sink of Home's ScanResult stream; the Throwable is dropped.
 */
public final class ScanResultErrorHandler implements Callback {
    public static final ScanResultErrorHandler INSTANCE = new ScanResultErrorHandler();

    @Override
    public final void accept(Object obj) {
    }
}
