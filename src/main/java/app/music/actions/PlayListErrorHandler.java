package app.music.actions;

/**
 * A shared callback whose accept ignores every event, used through its single instance.
 */
public final class PlayListErrorHandler implements callback.Callback {
    public static final PlayListErrorHandler instance = new PlayListErrorHandler();
    @Override public final void accept(Object event) {
        // Errors are ignored.
    }
}
