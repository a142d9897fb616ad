/*
 * Orders MediaItems by file size, smallest first; both arguments must be MediaItems.
 */
package gallery.ui;

import java.util.Comparator;

import model.MediaItem;

public final class SizeComparator implements Comparator {
    public static final SizeComparator INSTANCE = new SizeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.valueOf(((MediaItem) obj).size).compareTo(Long.valueOf(((MediaItem) obj2).size));
    }
}
