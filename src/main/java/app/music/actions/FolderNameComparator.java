/*
 * Orders playlists by name using String.compareTo, which is case-sensitive, so "Zeta" sorts before
 * "alpha".
 */
package app.music.actions;

import java.util.Comparator;

import models.Playlist;

/**
 * Sorts playlists by name.
 */
public final class FolderNameComparator implements Comparator {
    public static final FolderNameComparator INSTANCE = new FolderNameComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Playlist) obj).name.compareTo(((Playlist) obj2).name);
    }
}
