/*
 * Parses each song's duration string as a long before comparing, so "90000" sorts before "120000";
 * a text comparison would reverse them.
 */
package app.music.actions;

import java.util.Comparator;

import models.SongItem;

/**
 * Sorts songs by duration.
 */
public final class SongDurationComparator implements Comparator {
    public static final SongDurationComparator INSTANCE = new SongDurationComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.compare(Long.parseLong(((SongItem) obj).duration), Long.parseLong(((SongItem) obj2).duration));
    }
}
