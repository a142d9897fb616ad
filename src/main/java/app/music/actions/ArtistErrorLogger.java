/*
 * Callback that takes a Throwable and drops it; an argument that is not a Throwable fails the cast
 * with ClassCastException.
 */
package app.music.actions;

import callback.Callback;

public final class ArtistErrorLogger implements Callback {
    /**
     * Shared stateless instance, so callers need not build their own.
     */
    public static final ArtistErrorLogger INSTANCE = new ArtistErrorLogger();

    // Errors are ignored.
    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
