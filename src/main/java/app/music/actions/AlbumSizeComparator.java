/*
 * Orders album groups by song count in ascending order, using Integer.compare. An album with 3
 * songs sorts before one with 10.
 */
package app.music.actions;

import java.util.Comparator;

import models.AlbumGroup;

/**
 * Sorts albums by the number of songs.
 */
public final class AlbumSizeComparator implements Comparator {
    public static final AlbumSizeComparator INSTANCE = new AlbumSizeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return Integer.compare(((AlbumGroup) obj).songs.size(), ((AlbumGroup) obj2).songs.size());
    }
}
