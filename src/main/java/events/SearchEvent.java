package events;

/**
 * The music search text; posted on greenrobot EventBus to MusicSearchFragment.
 */
public class SearchEvent {
    public String query;

    public SearchEvent(String query) {
        this.query = query;
    }
}
