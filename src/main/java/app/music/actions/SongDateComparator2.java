/*
 * Orders songs by dateModified, oldest first. The first value is boxed with Long.valueOf and the
 * second is autoboxed for compareTo.
 */
package app.music.actions;

import models.SongItem;

import java.util.Comparator;

public final class SongDateComparator2 implements Comparator {
    public static final SongDateComparator2 INSTANCE = new SongDateComparator2();

    @Override
    public final int compare(Object obj, Object obj2) {
        SongItem songItem = (SongItem) obj;
         SongItem o2 = (SongItem) obj2;
        return Long.valueOf(songItem.dateModified).compareTo(o2.dateModified);
    }
}
