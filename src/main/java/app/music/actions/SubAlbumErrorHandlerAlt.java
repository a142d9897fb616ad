package app.music.actions;

public final class SubAlbumErrorHandlerAlt implements ib.b_2 {
    /**
     * Stateless, so every caller shares this single instance.
     */
    public static final SubAlbumErrorHandlerAlt instance = new SubAlbumErrorHandlerAlt();
    @Override public final void a(Object event) {
        // Errors are ignored.
    }
}
