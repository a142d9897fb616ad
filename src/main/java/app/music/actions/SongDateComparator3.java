package app.music.actions;

import models.SongItem;

import java.util.Comparator;

/**
 * A comparator that sorts SongItem objects in ascending order based on their date added.
 */
public final class SongDateComparator3 implements Comparator {
    public static final SongDateComparator3 instance = new SongDateComparator3();

    public final int compare(Object obj1, Object obj2) {
        SongItem s1 = (SongItem) obj1;
        SongItem s2 = (SongItem) obj2;

        // Ascending by dateAdded, oldest first. Equal dates keep their order under stable sorts.
        return Long.valueOf(s1.dateAdded).compareTo(Long.valueOf(s2.dateAdded));
    }
}
