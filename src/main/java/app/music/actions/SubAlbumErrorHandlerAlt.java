package app.music.actions;

/**
 * A shared callback whose accept ignores every event, used through its single instance.
 */
public final class SubAlbumErrorHandlerAlt implements callback.Callback {
    public static final SubAlbumErrorHandlerAlt instance = new SubAlbumErrorHandlerAlt();
    @Override public final void accept(Object event) {
        // Errors are ignored.
    }
}
