/*
 * Callback that reports a received Throwable at WARNING level, with its stack trace, through
 * java.util.logging under this class's name; callers share the single INSTANCE.
 */
package app.music.actions;

import callback.Callback;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ArtistFetchErrorLogger implements Callback {
    public static final ArtistFetchErrorLogger INSTANCE = new ArtistFetchErrorLogger();

    // Errors are logged.
    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        // The logger is looked up on each call, and the Throwable is passed so that handlers can
        // print its stack trace.
        Logger.getLogger(ArtistFetchErrorLogger.class.getName()).log(Level.WARNING, "Artist fetch failed", th);
    }
}
