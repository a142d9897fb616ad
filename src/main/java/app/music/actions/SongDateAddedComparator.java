/*
 * Orders songs by dateAdded, newest first, by giving Long.compare its arguments in reverse; equal
 * dates compare as 0.
 */
package app.music.actions;

import models.SongItem;

import java.util.Comparator;

public final class SongDateAddedComparator implements Comparator {
    public static final SongDateAddedComparator INSTANCE = new SongDateAddedComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.compare(((SongItem) obj2).dateAdded, ((SongItem) obj).dateAdded);
    }
}
