/*
 * Shared static Callback for Throwable values; its accept returns without using the throwable.
 */
package app.music.actions;

import callback.Callback;

public final class SongErrorHandler implements Callback<Throwable> {

    public final static SongErrorHandler instance = new SongErrorHandler();

    @Override
    public final void accept(Throwable t) {
    }
}
