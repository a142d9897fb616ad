/*
 * Orders SongItem objects by the calendar year of their dateModified timestamps, and is shared
 * through the single instance field.
 */
package app.music.actions;

import models.SongItem;

import java.util.Calendar;
import java.util.Comparator;

public final class AlbumDateComparator implements Comparator {
    public static final AlbumDateComparator instance = new AlbumDateComparator();

    // Compares songs by the year they were last modified
    @Override
    public final int compare(Object left, Object right) {
        SongItem a = (SongItem) left, b = (SongItem) right;

        // Both Calendars use the device's default time zone. Songs from the same year compare
        // equal, so March 2020 and December 2020 give 0.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(a.dateModified);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(b.dateModified);

        return Integer.compare(c1.get(Calendar.YEAR), c2.get(Calendar.YEAR));
    }
}
