/*
 * Orders songs by modification time, newest first, by comparing o2's timestamp against o1's as
 * Long values.
 */
package app.music.actions;

import models.SongItem;

import java.util.Comparator;

public final class SongDateDescComparator implements Comparator<SongItem> {

    public final static SongDateDescComparator instance = new SongDateDescComparator();

    @Override
    public final int compare(SongItem o1, SongItem o2) {
        return Long.valueOf(o2.dateModified).
                compareTo(Long.valueOf(o1.dateModified));
    }
}
