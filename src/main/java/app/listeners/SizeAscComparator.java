/*
 * Orders ApkFile objects by size, smallest first. Equal sizes give 0, and any other type throws
 * ClassCastException.
 */
package app.listeners;

import java.util.Comparator;

import models.ApkFile;

public final class SizeAscComparator implements Comparator {
    public static final SizeAscComparator INSTANCE = new SizeAscComparator();

    @Override
    public final int compare(Object obj, Object obj1) {
        return Long.valueOf(((ApkFile) obj).size).compareTo(Long.valueOf(((ApkFile) obj1).size));
    }
}
