/*
 * Orders songs by the calendar year of their modification time, using the device's default time
 * zone and ignoring month and day.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;

import java.util.Calendar;
import java.util.Comparator;

import models.SongItem;

/**
 * Sorts songs by the year of their modification date.
 */
public final class AlbumYearComparator implements Comparator {
    public static final AlbumYearComparator INSTANCE = new AlbumYearComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        SongItem songItem = (SongItem) obj;
        SongItem songItem2 = (SongItem) obj2;
        int headerIndex = AlbumFragment.HEADER_INDEX;
        // Example: two songs modified in January and December of the same year compare as equal,
        // so their relative order depends on the sort.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(songItem.dateModified);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(songItem2.dateModified);
        return Integer.compare(calendar.get(Calendar.YEAR), calendar2.get(Calendar.YEAR));
    }
}
