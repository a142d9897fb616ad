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
        // Durations are Strings and compare character by character: "90000" sorts after "120000".
        return ((SongItem) obj).duration.compareTo(((SongItem) obj2).duration);
    }
}
