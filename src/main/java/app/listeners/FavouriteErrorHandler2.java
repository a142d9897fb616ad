/*
 * Shared callback instance that accepts any value and does nothing with it, so errors passed to it
 * are dropped.
 */
package app.listeners;

import callback.Callback;

public final class FavouriteErrorHandler2 implements Callback {
    public static final FavouriteErrorHandler2 INSTANCE = new FavouriteErrorHandler2();

    @Override
    public final void accept(Object o) {
        // Errors are ignored.
    }
}
