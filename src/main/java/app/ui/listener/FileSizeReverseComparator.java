package app.ui.listener;

import java.util.Comparator;

import model.FileItem;

/**
 * Orders FileItems by size, smallest first. Boxing to Long avoids overflow from subtraction.
 */
public final class FileSizeReverseComparator implements Comparator {
    public static final FileSizeReverseComparator INSTANCE = new FileSizeReverseComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.valueOf(((FileItem) obj).size).compareTo(Long.valueOf(((FileItem) obj2).size));
    }
}
