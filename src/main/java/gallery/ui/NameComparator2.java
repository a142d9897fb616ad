/*
 * Orders MediaItems by name alphabetically, ignoring case; both arguments must be MediaItems with
 * non-null names.
 */
package gallery.ui;

import java.util.Comparator;

import model.MediaItem;

public final class NameComparator2 implements Comparator {
    public static final NameComparator2 INSTANCE = new NameComparator2();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((MediaItem) obj).name.compareToIgnoreCase(((MediaItem) obj2).name);
    }
}
