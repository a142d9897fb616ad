package app.music.actions;

import models.SongItem;

import java.util.Comparator;

/**
 * A comparator that sorts SongItem objects in descending order based on their date added.
 */
public final class SongDateDescComparator2 implements Comparator {
    public static final SongDateDescComparator2 instance = new SongDateDescComparator2();

    public final int compare(Object obj1, Object obj2) {
        SongItem s1 = (SongItem) obj1;
        SongItem s2 = (SongItem) obj2;

        // Arguments are swapped, so the newest dateAdded comes first. Loaded values are
        // milliseconds, compared without overflow.
        return Long.valueOf(s2.dateAdded).compareTo(Long.valueOf(s1.dateAdded));
    }
}
