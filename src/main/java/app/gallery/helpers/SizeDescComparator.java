/*
 * Orders MediaItems by descending on-disk length by swapping the compared files; a 200-byte file
 * sorts before a 10-byte one.
 */
package app.gallery.helpers;

import java.io.File;
import java.util.Comparator;

import model.MediaItem;

public final class SizeDescComparator implements Comparator {

    public static final SizeDescComparator INSTANCE=new SizeDescComparator();

    @Override
    public final int compare(Object media1, Object media2) {
        return Long.valueOf(new File(((MediaItem)media2).path).length()).compareTo(Long.valueOf(new File(((MediaItem)media1).path).length()));
    }
}
