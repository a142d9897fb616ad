/*
 * Sorts songs longest first by parsing each duration string as a long; a null or non-numeric
 * duration throws during the sort.
 */
package app.music.actions;

import models.SongItem;

import java.util.Comparator;

// Orders songs by their duration, descending.
public final class SongDurationDescComparator implements Comparator<SongItem> {

    public final static SongDurationDescComparator instance = new SongDurationDescComparator();

    @Override
    public final int compare(SongItem o1, SongItem o2) {
        return Long.compare(Long.parseLong(o2.duration), Long.parseLong(o1.duration));
    }
}
