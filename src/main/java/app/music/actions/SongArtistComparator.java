/*
 * Orders songs by artist using case-sensitive String.compareTo, so "Zed" sorts before "abba".
 */
package app.music.actions;

import java.util.Comparator;

import models.SongItem;

/**
 * Sorts songs by artist.
 */
public final class SongArtistComparator implements Comparator {
    public static final SongArtistComparator INSTANCE = new SongArtistComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((SongItem) obj).artist.compareTo(((SongItem) obj2).artist);
    }
}
