/*
 * Orders FileItem2 entries by on-disk size, smallest first, reading each path's length on every
 * comparison; a missing file counts as length 0.
 */
package app.listeners;

import model.FileItem2;

import java.io.File;
import java.util.Comparator;

public final class FileSizeComparator implements Comparator {
    public static final FileSizeComparator instance = new FileSizeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.valueOf(new File(((FileItem2) obj).path).length()).compareTo(Long.valueOf(new File(((FileItem2) obj2).path).length()));
    }
}
