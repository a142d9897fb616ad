/*
 * Sorts AlbumGroup items newest first by the dateModified of each group's first song. b is
 * compared to a to reverse the order, and every group must hold at least one song.
 */
package app.music.actions;

import models.AlbumGroup;

import java.util.Comparator;

public final class DateComparator implements Comparator {
    public static final DateComparator instance = new DateComparator();

    @Override
    public final int compare(Object left, Object right) {
        AlbumGroup a = (AlbumGroup) left, b = (AlbumGroup) right;
        return Long.valueOf(b.songs.get(0).dateModified).compareTo(a.songs.get(0).dateModified);
    }
}
