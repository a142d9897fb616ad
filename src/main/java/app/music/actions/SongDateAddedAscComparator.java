package app.music.actions;

import models.SongItem;

import java.util.Comparator;

/**
 * A comparator that sorts SongItem objects in ascending order based on their date added.
 */
public final class SongDateAddedAscComparator implements Comparator {
    public static final SongDateAddedAscComparator instance = new SongDateAddedAscComparator();

    public final int compare(Object obj1, Object obj2) {
        SongItem s1 = (SongItem) obj1;
        SongItem s2 = (SongItem) obj2;

        // Ascending by dateAdded, oldest first. Equal dates keep their order under stable sorts.
        return Long.valueOf(s1.dateAdded).compareTo(Long.valueOf(s2.dateAdded));
    }
}
