/*
 * A shared callback whose accept ignores whatever event it is given.
 */
package app.music.actions;

public final class AlbumErrorHandler implements callback.Callback {
    public static final AlbumErrorHandler instance = new AlbumErrorHandler();
    @Override public final void accept(Object event) {
        // Errors are ignored.
    }
}
