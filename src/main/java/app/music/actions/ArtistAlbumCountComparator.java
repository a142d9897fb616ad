/*
 * Orders album groups by how many distinct album values their songs carry, counting both groups
 * again on every comparison. Each song's album is added to a list only when the list does not
 * already hold an equal value, so songs on albums A, A and B count as 2. Equal counts return 0.
 */
package app.music.actions;

import models.AlbumGroup;
import models.SongItem;

import com.zallalia.gfzipe.music.ui.fragment.ArtistFragment;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A comparator that sorts AlbumGroup items by the number of distinct albums among their songs, in ascending order.
 */
public final class ArtistAlbumCountComparator implements Comparator {
    public static final ArtistAlbumCountComparator instance = new ArtistAlbumCountComparator();

    public final int compare(Object obj1, Object obj2) {
        AlbumGroup g1 = (AlbumGroup) obj1;
        AlbumGroup g2 = (AlbumGroup) obj2;

        int headerIndex = ArtistFragment.HEADER_INDEX;

        ArrayList listA = new ArrayList();
        ArrayList listB = new ArrayList();

        for (SongItem song : g1.songs) {
            if (!listA.contains(song.album)) {
                listA.add(song.album);
            }
        }
        for (SongItem song : g2.songs) {
            if (!listB.contains(song.album)) {
                listB.add(song.album);
            }
        }
        return Integer.compare(listA.size(), listB.size());
    }
}
