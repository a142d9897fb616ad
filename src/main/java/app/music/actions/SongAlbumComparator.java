package app.music.actions;

import models.SongItem;

import java.util.Comparator;

/**
 * A comparator that sorts SongItem objects in ascending order by their album name.
 */
public final class SongAlbumComparator implements Comparator {
    public static final SongAlbumComparator instance = new SongAlbumComparator();

    public final int compare(Object obj1, Object obj2) {
        SongItem s1 = (SongItem) obj1;
        SongItem s2 = (SongItem) obj2;

        // Orders by the album field, ascending and case-sensitive. A null album throws
        // NullPointerException.
        return s1.album.compareTo(s2.album);
    }
}
