/*
 * Orders ApkFile objects by size, largest first, by swapping the arguments. Any other type throws
 * ClassCastException.
 */
package app.listeners;

import java.util.Comparator;

import models.ApkFile;

public final class SizeDescComparator implements Comparator {
    public static final SizeDescComparator INSTANCE = new SizeDescComparator();

    @Override
    public final int compare(Object obj, Object obj1) {
        return Long.valueOf(((ApkFile) obj1).size).compareTo(Long.valueOf(((ApkFile) obj).size));
    }
}
