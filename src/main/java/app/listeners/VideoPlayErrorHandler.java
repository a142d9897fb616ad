/*
 * Shared callback instance that accepts any value and does nothing with it, so errors passed to it
 * are dropped.
 */
package app.listeners;

import callback.Callback;

public final class VideoPlayErrorHandler implements Callback {
    public static final VideoPlayErrorHandler INSTANCE = new VideoPlayErrorHandler();

    @Override
    public final void accept(Object o) {
        // Errors are ignored.
    }
}
