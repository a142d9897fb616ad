package app.music.actions;

import models.SongItem;

import java.util.Comparator;

/**
 * Reverse title order by char code, case-sensitive. A null title throws.
 */
public final class SongTitleComparator2 implements Comparator {
    public static final SongTitleComparator2 INSTANCE = new SongTitleComparator2();

    @Override
    public final int compare(Object obj, Object obj2) {
        SongItem songItem = (SongItem) obj;
         SongItem o2 = (SongItem) obj2;
            return o2.title.compareTo(songItem.title);

    }
}
