/*
 * Orders FileItem2 objects by the current on-disk length of each path, ascending; File.length()
 * gives 0 for a missing file, so such entries sort with empty files.
 */
package app.listeners;

import model.FileItem2;

import java.io.File;
import java.util.Comparator;

public final class FileSizeComparator4 implements Comparator {
    public static final FileSizeComparator4 INSTANCE = new FileSizeComparator4();

    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.valueOf(new File(((FileItem2) obj).path).length()).compareTo(Long.valueOf(new File(((FileItem2) obj2).path).length()));
    }
}
