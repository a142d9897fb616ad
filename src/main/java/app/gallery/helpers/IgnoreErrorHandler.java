/*
 * Error callback that casts its argument to Throwable and discards it, so errors pass silently.
 */
package app.gallery.helpers;

import callback.Callback;

public final class IgnoreErrorHandler implements Callback {
    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
