/*
 * Shared static Callback for Throwable values whose accept ignores the throwable it receives.
 */
package app.music.actions;

import callback.Callback;

public final class AlbumErrorHandler3 implements Callback<Throwable> {

    public final static AlbumErrorHandler3 instance = new AlbumErrorHandler3();

    @Override
    public final void accept(Throwable t) {
    }
}
