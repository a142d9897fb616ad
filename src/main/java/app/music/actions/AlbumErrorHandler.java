package app.music.actions;

public final class AlbumErrorHandler implements ib.b_2 {
    /**
     * Stateless, so one shared instance is reused wherever it is needed.
     */
    public static final AlbumErrorHandler instance = new AlbumErrorHandler();
    @Override public final void a(Object event) {
        // Errors are ignored.
    }
}
