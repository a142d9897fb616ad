/*
 * Orders MediaItems by on-disk file length, largest first, by comparing the second item against
 * the first; missing files count as 0.
 */
package app.gallery.helpers;

import java.io.File;
import java.util.Comparator;

import model.MediaItem;

public final class FileSizeDescComparator implements Comparator {
    public static final FileSizeDescComparator INSTANCE = new FileSizeDescComparator();
    
    @Override
    public final int compare(final Object o, final Object o2) {
        return Long.valueOf(new File(((MediaItem) o2).path).length()).compareTo(new File(((MediaItem) o).path).length());
    }
}
