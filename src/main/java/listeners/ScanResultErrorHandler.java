package listeners;

import callback.Callback;

/**
 * Error sink of a documents tab's ScanResult stream; the Throwable is dropped.
 */
public final class ScanResultErrorHandler implements Callback {
    public static final ScanResultErrorHandler INSTANCE = new ScanResultErrorHandler();

    @Override
    public final void accept(Object obj) {
    }
}
