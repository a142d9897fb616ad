package app.music.actions;

import models.AlbumGroup;

import java.util.Comparator;

/**
 * A comparator that sorts AlbumGroup items by the number of songs they contain, in ascending order.
 */
public final class SongCountComparator implements Comparator {
    public static final SongCountComparator instance = new SongCountComparator();

    /**
     * Ascending by song count; an empty group sorts first, and ties keep their order under stable
     * sorts.
     */
    public final int compare(Object obj1, Object obj2) {
        AlbumGroup g1 = (AlbumGroup) obj1;
        AlbumGroup g2 = (AlbumGroup) obj2;

        return Integer.compare(g1.songs.size(), g2.songs.size());
    }
}
