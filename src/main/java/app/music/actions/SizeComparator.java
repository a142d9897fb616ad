/*
 * Sorts playlists by song count, largest first. b is compared to a, so a playlist of 10 songs
 * comes before one of 3.
 */
package app.music.actions;

import models.Playlist;

import java.util.Comparator;

public final class SizeComparator implements Comparator {
    public static final SizeComparator instance = new SizeComparator();

    @Override
    public final int compare(Object left, Object right) {
        Playlist a = (Playlist) left, b = (Playlist) right;
        return Integer.compare(b.songs.size(), a.songs.size());
    }
}
