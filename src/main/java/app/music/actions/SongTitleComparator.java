package app.music.actions;

import models.SongItem;

import java.util.Comparator;

// Orders songs by their duration text, descending.
public final class SongTitleComparator implements Comparator<SongItem> {

    public final static SongTitleComparator instance = new SongTitleComparator();

    @Override
    public final int compare(SongItem o1, SongItem o2) {
        // This compares strings, not numbers, so "90000" sorts above "120000". A null duration
        // throws NullPointerException.
        return o2.duration.compareTo(o1.duration);
    }
}
