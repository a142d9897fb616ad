package app.music.actions;

import models.AlbumGroup;

import java.util.Comparator;

/**
 * A comparator that sorts AlbumGroup items by their album name in descending (Z-A) order.
 */
public final class AlbumNameDescComparator implements Comparator {
    public static final AlbumNameDescComparator instance = new AlbumNameDescComparator();

    /**
     * Reversed case-sensitive compareTo, so "apple" comes before "Zebra". A null name throws.
     */
    public final int compare(Object obj1, Object obj2) {
        AlbumGroup g1 = (AlbumGroup) obj1;
        AlbumGroup g2 = (AlbumGroup) obj2;

        return g2.title.compareTo(g1.title);
    }
}
