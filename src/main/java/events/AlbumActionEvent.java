package events;

/**
 * Open a music group: {@code type} 0 = playlist {@code id}, 1 = favourites, 3 = album,
 * 4 = artist, each named {@code name}; or the play history when {@code history} is true.
 */
public class AlbumActionEvent {
    public String name;
    public int type;
    public int id;
    public boolean history;

    public AlbumActionEvent(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public AlbumActionEvent(boolean history) {
        this.history = history;
    }
}
