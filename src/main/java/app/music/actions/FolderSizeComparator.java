/*
 * Orders playlists by how many songs they hold, in ascending order, so a playlist with 2 songs
 * comes before one with 7.
 */
package app.music.actions;

import java.util.Comparator;

import models.Playlist;

/**
 * Sorts playlists by the number of songs within.
 */
public final class FolderSizeComparator implements Comparator {
    public static final FolderSizeComparator INSTANCE = new FolderSizeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return Integer.compare(((Playlist) obj).songs.size(), ((Playlist) obj2).songs.size());
    }
}
