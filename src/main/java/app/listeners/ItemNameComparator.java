/*
 * Orders media items by name in descending order, ignoring case.
 */
package app.listeners;

import java.util.Comparator;

import model.MediaItem;

public final class ItemNameComparator implements Comparator<Object> {

    public static final ItemNameComparator INSTANCE = new ItemNameComparator();

    @Override
    public final int compare(Object first, Object second) {
        MediaItem item1 = (MediaItem) first;
        MediaItem item2 = (MediaItem) second;
        // The arguments are swapped, so "b" sorts before "A".
        return item2.name.compareToIgnoreCase(item1.name);
    }
}
