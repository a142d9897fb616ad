package app.music.actions;

import models.AlbumGroup;

import java.util.Comparator;

/**
 * A comparator that sorts AlbumGroup items by the number of songs they contain, in descending order.
 */
public final class SongCountDescComparator implements Comparator {
    public static final SongCountDescComparator instance = new SongCountDescComparator();

    public final int compare(Object obj1, Object obj2) {
        AlbumGroup g1 = (AlbumGroup) obj1;
        AlbumGroup g2 = (AlbumGroup) obj2;

        // Arguments are swapped for descending song count. Largest groups come first; ties keep
        // order under stable sorts.
        return Integer.compare(g2.songs.size(), g1.songs.size());
    }
}
