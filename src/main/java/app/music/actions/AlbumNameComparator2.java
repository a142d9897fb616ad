package app.music.actions;

import models.AlbumGroup;

import java.util.Comparator;

/**
 * A comparator that sorts AlbumGroup items by their album name in ascending (A-Z) order.
 */
public final class AlbumNameComparator2 implements Comparator {
    public static final AlbumNameComparator2 instance = new AlbumNameComparator2();

    public final int compare(Object obj1, Object obj2) {
        AlbumGroup g1 = (AlbumGroup) obj1;
        AlbumGroup g2 = (AlbumGroup) obj2;

        // Ascending case-sensitive compareTo, so "Zebra" comes before "apple". A null name throws.
        return g1.title.compareTo(g2.title);
    }
}
