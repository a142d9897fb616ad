/*
 * Orders album groups from the oldest to the newest dateModified of each group's first song. A
 * group with an empty song list throws IndexOutOfBoundsException.
 */
package app.music.actions;

import models.AlbumGroup;

import java.util.Comparator;

public final class GroupTimeComparator implements Comparator {
    public static final GroupTimeComparator INSTANCE = new GroupTimeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        AlbumGroup albumGroup = (AlbumGroup) obj;
         AlbumGroup o2 = (AlbumGroup) obj2;
        return Long.valueOf(albumGroup.songs.get(0).dateModified).compareTo(o2.songs.get(0).dateModified);
    }
}
