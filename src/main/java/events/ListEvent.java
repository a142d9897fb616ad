package events;

/**
 * The documents sort option (1-6) changed; the tabs re-sort with it.
 */
public class ListEvent {
    public int sortType;

    public ListEvent(int sortType) {
        this.sortType = sortType;
    }
}
