package gallery.ui;

import callback.Callback;

/**
 * Error callback that ignores the failure.
 */
public final class LoadErrorHandler implements Callback {
    /**
     * The constant INSTANCE.
     */
    public static final LoadErrorHandler INSTANCE = new LoadErrorHandler();

    /**
     * Any argument that is not a Throwable makes the cast throw ClassCastException. The
     * backPressListener read has no effect.
     */
    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;

    }
}
