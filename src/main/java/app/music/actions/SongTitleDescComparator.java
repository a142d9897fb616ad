/*
 * Orders songs by title in reverse order with case-sensitive String.compareTo, so "b" sorts before
 * "a". A null title throws NullPointerException.
 */
package app.music.actions;

import models.SongItem;

import java.util.Comparator;

public final class SongTitleDescComparator implements Comparator {
    public static final SongTitleDescComparator INSTANCE = new SongTitleDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        SongItem songItem = (SongItem) obj;
         SongItem o2 = (SongItem) obj2;
            return o2.title.compareTo(songItem.title);

    }
}
