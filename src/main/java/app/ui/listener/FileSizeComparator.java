/*
 * Orders FileItems by size, largest first. For example, sizes 10 and 20 compare as positive, so 20
 * sorts before 10.
 */
package app.ui.listener;

import java.util.Comparator;

import model.FileItem;

public final class FileSizeComparator implements Comparator {
    public static final FileSizeComparator INSTANCE = new FileSizeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.valueOf(((FileItem) obj2).size).compareTo(Long.valueOf(((FileItem) obj).size));
    }
}
