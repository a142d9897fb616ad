/*
 * Sorts playlists by name in descending order. The arguments are swapped, so o2's name is compared
 * to o1's, which puts "b" before "a".
 */
package app.music.actions;

import models.Playlist;

import java.util.Comparator;

public final class PlaylistNameComparator implements Comparator {
    public static final PlaylistNameComparator instance = new PlaylistNameComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Playlist a = (Playlist) o2;
        Playlist b = (Playlist) o1;
        return a.name.compareTo(b.name);
    }
}
