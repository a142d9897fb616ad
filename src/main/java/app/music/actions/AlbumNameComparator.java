/*
 * Orders album groups by title, reversed: o2's title is compared to o1's, so "Z" sorts before "A".
 */
package app.music.actions;

import models.AlbumGroup;

import java.util.Comparator;

public final class AlbumNameComparator implements Comparator<AlbumGroup> {

    public final static AlbumNameComparator instance = new AlbumNameComparator();

    @Override
    public final int compare(AlbumGroup o1, AlbumGroup o2) {
        return o2.title.compareTo(o1.title);
    }
}
