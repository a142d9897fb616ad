/*
 * Raw Comparator: each argument is cast to FileItem, so other types throw, and a null name throws
 * as well.
 */
package listeners;

import java.util.Comparator;

import model.FileItem;

/**
 * Orders FileItems by name, case-insensitively, alpha before Zeta.
 */
public final class NameAscComparator implements Comparator {
    public static final NameAscComparator INSTANCE = new NameAscComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((FileItem) obj).name.compareToIgnoreCase(((FileItem) obj2).name);
    }
}
