package app.music.actions;

import java.util.Comparator;

import models.AlbumGroup;

/**
 * Sorts albums by the modification date of their first song, oldest first.
 */
public final class AlbumFirstSongDateComparator implements Comparator {
    public static final AlbumFirstSongDateComparator INSTANCE = new AlbumFirstSongDateComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Oldest first; only the first song counts, and every album needs at least one.
        return Long.valueOf(((AlbumGroup) obj).songs.get(0).dateModified).compareTo(Long.valueOf(((AlbumGroup) obj2).songs.get(0).dateModified));
    }
}
