/*
 * Sorts AlbumGroup items by title in ascending String.compareTo order. This order is
 * case-sensitive, so "B" sorts before "a".
 */
package app.music.actions;

import models.AlbumGroup;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    public static final NameComparator instance = new NameComparator();

    @Override public final int compare(Object left, Object right) {
        AlbumGroup a = (AlbumGroup) left;
        AlbumGroup b = (AlbumGroup) right;
        return a.title.compareTo(b.title);
    }
}
