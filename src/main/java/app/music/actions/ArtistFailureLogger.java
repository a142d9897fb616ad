/*
 * Callback that receives a Throwable and discards it; passing an object of any other type throws
 * ClassCastException.
 */
package app.music.actions;

import callback.Callback;

public final class ArtistFailureLogger implements Callback {
    public static final ArtistFailureLogger INSTANCE = new ArtistFailureLogger();

    // Errors are ignored.
    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
