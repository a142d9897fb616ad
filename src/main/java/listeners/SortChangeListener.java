package listeners;

/**
 * Receives the row chosen in a sort dialog.
 */
public interface SortChangeListener {

    void onSortChanged(int position);
}
