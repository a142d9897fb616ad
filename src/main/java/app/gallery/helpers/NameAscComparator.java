/*
 * Orders MediaItems by name, ignoring case, so apple sorts before Banana; a null name throws
 * NullPointerException.
 */
package app.gallery.helpers;

import java.util.Comparator;

import model.MediaItem;

public final class NameAscComparator implements Comparator {
    public static final NameAscComparator INSTANCE = new NameAscComparator();
    
    @Override
    public final int compare(final Object o, final Object o2) {
        return ((MediaItem) o).name.compareToIgnoreCase(((MediaItem) o2).name);
    }
}
