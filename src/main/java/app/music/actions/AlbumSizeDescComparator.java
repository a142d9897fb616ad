/*
 * Orders album groups by number of songs, largest first, by swapping the arguments to
 * Integer.compare.
 */
package app.music.actions;

import models.AlbumGroup;

import java.util.Comparator;

public final class AlbumSizeDescComparator implements Comparator<AlbumGroup> {

    public final static AlbumSizeDescComparator instance = new AlbumSizeDescComparator();

    @Override
    public final int compare(AlbumGroup o1, AlbumGroup o2) {
        return Integer.compare(o2.songs.size(), o1.songs.size());
    }
}
