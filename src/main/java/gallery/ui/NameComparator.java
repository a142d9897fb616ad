/*
 * Sorts MediaItems by name, ignoring case; both arguments must be MediaItems with non-null names
 * or compare throws.
 */
package gallery.ui;

import java.util.Comparator;

import model.MediaItem;

public final class NameComparator implements Comparator {
    public static final NameComparator INSTANCE = new NameComparator();

    public NameComparator() {
    }

    @Override
    public final int compare(Object groupsObj, Object valueObj) {
        MediaItem first = (MediaItem) groupsObj;
        MediaItem second = (MediaItem) valueObj;

        return first.name.compareToIgnoreCase(second.name);
    }
}
