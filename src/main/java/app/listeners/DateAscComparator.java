/*
 * Orders MediaItem objects by dateModified, oldest first, using Long comparison. Because the
 * Comparator is raw, any other element type throws ClassCastException.
 */
package app.listeners;

import model.MediaItem;

import java.util.Comparator;

public final class DateAscComparator implements Comparator {
    public static final DateAscComparator INSTANCE = new DateAscComparator();
    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.valueOf(((MediaItem) obj).dateModified).compareTo(Long.valueOf(((MediaItem) obj2).dateModified));
    }
}
