package app.gallery.helpers;

import callback.Callback;

/**
 * Error callback that logs the Throwable without rethrowing.
 */
public final class CollectionErrorHandler implements Callback {
    public static final CollectionErrorHandler INSTANCE = new CollectionErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        th.printStackTrace();
    }
}
