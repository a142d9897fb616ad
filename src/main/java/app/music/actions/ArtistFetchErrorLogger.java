package app.music.actions;

import callback.Callback;

/**
 * Stateless shared instance. An argument that is not a Throwable throws ClassCastException.
 */
public final class ArtistFetchErrorLogger implements Callback {
    public static final ArtistFetchErrorLogger INSTANCE = new ArtistFetchErrorLogger();

    // Errors are ignored.
    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
