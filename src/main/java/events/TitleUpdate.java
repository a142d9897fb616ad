package events;

/**
 * A new title for the documents screen.
 */
public class TitleUpdate {
    public String title;

    public TitleUpdate(String title) {
        this.title = title;
    }
}
