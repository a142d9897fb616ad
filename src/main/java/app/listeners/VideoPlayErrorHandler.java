package app.listeners;

import ib.b_2;

/**
 * Single shared instance. The received object is dropped without logging.
 */
public final class VideoPlayErrorHandler implements b_2 {
    public static final VideoPlayErrorHandler INSTANCE = new VideoPlayErrorHandler();

    @Override
    public final void a(Object o) {
        // Errors are ignored.
    }
}
