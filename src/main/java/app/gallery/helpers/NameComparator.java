/*
 * Orders MediaItems by name, ignoring case, so "apple" sorts before "Banana"; non-MediaItem
 * arguments fail the cast.
 */
package app.gallery.helpers;

import java.util.Comparator;

import model.MediaItem;

public final class NameComparator implements Comparator {

    public static final NameComparator INSTANCE=new NameComparator();
    @Override
    public final int compare(Object media1, Object media2) {
        String  name1 = ((MediaItem) media1).name;
        String name2 = ((MediaItem) media2).name;
        return name1.compareToIgnoreCase(name2);
    }
}
