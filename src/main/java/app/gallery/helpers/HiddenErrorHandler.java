package app.gallery.helpers;

import callback.Callback;

/**
 * Error callback for HiddenCollection that logs the Throwable without rethrowing.
 */
public final class HiddenErrorHandler implements Callback {
    public static final HiddenErrorHandler INSTANCE = new HiddenErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        th.printStackTrace();
    }
}
