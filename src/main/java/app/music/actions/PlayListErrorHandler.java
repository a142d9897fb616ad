package app.music.actions;

public final class PlayListErrorHandler implements ib.b_2 {
    /**
     * Stateless, so a single shared instance serves every caller.
     */
    public static final PlayListErrorHandler instance = new PlayListErrorHandler();
    @Override public final void a(Object event) {
        // Errors are ignored.
    }
}
