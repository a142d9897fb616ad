/*
 * Shared callback instance that accepts any value and does nothing with it, so errors passed to it
 * are dropped.
 */
package app.listeners;

import callback.Callback;

public final class SearchErrorHandler2 implements Callback {
    public static final SearchErrorHandler2 INSTANCE = new SearchErrorHandler2();

    @Override
    public final void accept(Object o) {
        // Errors are ignored.
    }
}
