package app.music.actions;

import models.SongItem;

import java.util.Comparator;

/**
 * A comparator that sorts SongItem objects by their display name in ascending order.
 */
public final class SongPathComparator implements Comparator {
    // Singleton instance of this comparator.
    public static final SongPathComparator instance = new SongPathComparator();

    /**
     * Ascending case-sensitive compareTo on displayName. Uppercase names sort before lowercase.
     * Null throws.
     */
    public final int compare(Object obj1, Object obj2) {
        SongItem s1 = (SongItem) obj1;
        SongItem s2 = (SongItem) obj2;

        return s1.displayName.compareTo(s2.displayName);
    }
}
