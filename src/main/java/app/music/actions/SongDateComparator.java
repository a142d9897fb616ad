package app.music.actions;

import java.util.Comparator;

import models.SongItem;

/**
 * Sorts songs by modification date.
 */
public final class SongDateComparator implements Comparator {
    public static final SongDateComparator INSTANCE = new SongDateComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Ascending: oldest modification date first, the reverse of AlbumDateDescComparator.
        return Long.valueOf(((SongItem) obj).dateModified).compareTo(Long.valueOf(((SongItem) obj2).dateModified));
    }
}
