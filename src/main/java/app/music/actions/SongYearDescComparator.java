/*
 * Orders songs by the calendar year of dateModified, with the later year first. Songs from the
 * same year compare equal, so their order comes from the sort that uses this comparator.
 */
package app.music.actions;

import models.SongItem;

import java.util.Calendar;
import java.util.Comparator;

public final class SongYearDescComparator implements Comparator {
    public static final SongYearDescComparator INSTANCE = new SongYearDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        SongItem songItem = (SongItem) obj;
         SongItem o2 = (SongItem) obj2;
        // Calendar.getInstance uses the default time zone, so a timestamp close to the new year
        // can land in either year depending on the device zone.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(songItem.dateModified);
        Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(o2.dateModified);
        return Integer.compare(instance2.get(Calendar.YEAR), instance.get(Calendar.YEAR));
    }
}
