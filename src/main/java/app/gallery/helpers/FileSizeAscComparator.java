/*
 * Orders MediaItems by the on-disk length of each path, smallest first; a missing file reports
 * length 0 and sorts to the front.
 */
package app.gallery.helpers;

import java.io.File;
import java.util.Comparator;

import model.MediaItem;

public final class FileSizeAscComparator implements Comparator {
    public static final FileSizeAscComparator INSTANCE = new FileSizeAscComparator();
    
    @Override
    public final int compare(final Object o, final Object o2) {
        return Long.valueOf(new File(((MediaItem) o).path).length()).compareTo(new File(((MediaItem) o2).path).length());
    }
}
