package app.music.actions;

/**
 * A shared callback whose accept ignores every event, used through its single instance.
 */
public final class SubAlbumErrorHandler implements callback.Callback {
    public static final SubAlbumErrorHandler instance = new SubAlbumErrorHandler();
    @Override public final void accept(Object event) {
        // Errors are ignored.
    }
}
