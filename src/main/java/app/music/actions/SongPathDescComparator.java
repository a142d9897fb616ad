package app.music.actions;

import models.SongItem;

import java.util.Comparator;

/**
 * A comparator that sorts SongItem objects by their display name in descending order.
 */
public final class SongPathDescComparator implements Comparator {
    public static final SongPathDescComparator instance = new SongPathDescComparator();

    public final int compare(Object obj1, Object obj2) {
        SongItem s1 = (SongItem) obj1;
        SongItem s2 = (SongItem) obj2;

        // Reversed case-sensitive compareTo on displayName. A null displayName throws
        // NullPointerException.
        return s2.displayName.compareTo(s1.displayName);
    }
}
