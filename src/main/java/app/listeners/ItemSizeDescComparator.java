/*
 * Orders media items by size in descending order, with the larger file first.
 */
package app.listeners;

import java.util.Comparator;

import model.MediaItem;

public final class ItemSizeDescComparator implements Comparator<Object> {

    public static final ItemSizeDescComparator INSTANCE = new ItemSizeDescComparator();

    @Override
    public final int compare(Object first, Object second) {
        MediaItem item1 = (MediaItem) first;
        MediaItem item2 = (MediaItem) second;
        // Comparing item2 to item1 reverses the natural order of the long sizes.
        return Long.valueOf(item2.size).compareTo(item1.size);
    }
}
