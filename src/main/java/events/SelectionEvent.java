package events;

/**
 * Select all ({@code clearSelection} false) or clear all ({@code clearSelection} true) in the
 * music tabs.
 */
public class SelectionEvent {
    public boolean clearSelection;

    public SelectionEvent(boolean clearSelection) {
        this.clearSelection = clearSelection;
    }
}
