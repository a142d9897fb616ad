/*
 * Orders songs by the calendar year of their modification time in the default time zone, earliest
 * year first; songs from the same year compare equal, so a stable sort keeps their relative order.
 */
package app.music.actions;

import models.SongItem;

import java.util.Calendar;
import java.util.Comparator;

public final class SongYearComparator implements Comparator<SongItem> {

    public final static SongYearComparator instance = new SongYearComparator();

    @Override
    public final int compare(SongItem o1, SongItem o2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(o1.dateModified);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(o2.dateModified);
        return Integer.compare(c1.get(Calendar.YEAR), c2.get(Calendar.YEAR));
    }
}
