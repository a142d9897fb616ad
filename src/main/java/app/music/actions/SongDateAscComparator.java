/*
 * Orders songs by modification time, oldest first; comparing boxed Long values gives the same
 * result as Long.compare, with no overflow.
 */
package app.music.actions;

import models.SongItem;

import java.util.Comparator;

public final class SongDateAscComparator implements Comparator<SongItem> {

    public final static SongDateAscComparator instance = new SongDateAscComparator();

    @Override
    public final int compare(SongItem o1, SongItem o2) {
        return Long.valueOf(o1.dateModified).
                compareTo(Long.valueOf(o2.dateModified));
    }
}
