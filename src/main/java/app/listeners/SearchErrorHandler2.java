package app.listeners;

import ib.b_2;

/**
 * Single shared instance. The received object is dropped without logging.
 */
public final class SearchErrorHandler2 implements b_2 {
    public static final SearchErrorHandler2 INSTANCE = new SearchErrorHandler2();

    @Override
    public final void a(Object o) {
        // Errors are ignored.
    }
}
