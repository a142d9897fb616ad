/*
 * Orders MediaItem objects alphabetically by name, ignoring case. A null name on the first
 * argument throws NullPointerException.
 */
package app.listeners;

import model.MediaItem;

import java.util.Comparator;

public final class VideoNameComparator implements Comparator {
    public static final VideoNameComparator INSTANCE = new VideoNameComparator();
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((MediaItem) obj).name.compareToIgnoreCase(((MediaItem) obj2).name);
    }
}
