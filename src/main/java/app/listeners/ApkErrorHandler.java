package app.listeners;

import callback.Callback;

/**
 * Shared callback that casts its argument to Throwable and does nothing else with it.
 */
public final class ApkErrorHandler implements Callback {
    public static final ApkErrorHandler instance = new ApkErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable it = (Throwable) obj;
    }
}
