/*
 * Reverses the case-insensitive name order by swapping the arguments, so Banana sorts before
 * apple.
 */
package app.gallery.helpers;

import java.util.Comparator;

import model.MediaItem;

public final class NameDescComparator implements Comparator {
    public static final NameDescComparator INSTANCE = new NameDescComparator();
    
    @Override
    public final int compare(final Object o, final Object o2) {
        return ((MediaItem) o2).name.compareToIgnoreCase(((MediaItem) o).name);
    }
}
