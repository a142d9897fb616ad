/*
 * Raw comparator that orders MediaItem objects by size, smallest first. Any other element type
 * causes a ClassCastException.
 */
package app.listeners;

import model.MediaItem;

import java.util.Comparator;

public final class ItemSizeComparator implements Comparator {
    public static final ItemSizeComparator INSTANCE = new ItemSizeComparator();

    public ItemSizeComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return Long.valueOf(((MediaItem) first).size).compareTo(Long.valueOf(((MediaItem) second).size));
    }
}
