/*
 * Orders MediaItem objects newest first by comparing the second argument's dateModified against
 * the first's. Any non-MediaItem element throws ClassCastException.
 */
package app.listeners;

import model.MediaItem;

import java.util.Comparator;

public final class DateDescComparator implements Comparator {
    public static final DateDescComparator INSTANCE = new DateDescComparator();
    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.valueOf(((MediaItem) obj2).dateModified).compareTo(Long.valueOf(((MediaItem) obj).dateModified));
    }
}
