package app.music.actions;

public final class SubAlbumErrorHandler implements ib.b_2 {
    /**
     * Stateless, so this one shared instance serves every caller.
     */
    public static final SubAlbumErrorHandler instance = new SubAlbumErrorHandler();
    @Override public final void a(Object event) {
        // Errors are ignored.
    }
}
