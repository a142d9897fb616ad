package app.music.actions;

import java.util.Comparator;

import models.AlbumGroup;

/**
 * Sorts albums by the modification date of their first song, newest first.
 */
public final class AlbumDateDescComparator implements Comparator {
    public static final AlbumDateDescComparator INSTANCE = new AlbumDateDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Arguments are swapped, so newer dates sort first; every album must hold at least one
        // song for get(0).
        return Long.valueOf(((AlbumGroup) obj2).songs.get(0).dateModified).compareTo(Long.valueOf(((AlbumGroup) obj).songs.get(0).dateModified));
    }
}
