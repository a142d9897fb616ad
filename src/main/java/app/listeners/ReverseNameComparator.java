package app.listeners;

import java.util.Comparator;

import model.MediaItem;

/**
 * Orders MediaItem objects by name, ignoring case, in descending order, because the second is
 * compared against the first: "Zoo" precedes "apple".
 */
public final class ReverseNameComparator implements Comparator {
    public static final ReverseNameComparator INSTANCE = new ReverseNameComparator();

    @Override
    public final int compare(Object first, Object second) {
        return ((MediaItem) second).name.compareToIgnoreCase(((MediaItem) first).name);
    }
}
