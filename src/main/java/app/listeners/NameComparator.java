/*
 * Orders ApkFile objects by name, ignoring case, in descending order, because the second argument
 * is compared against the first: "b" sorts before "a".
 */
package app.listeners;

import java.util.Comparator;

import models.ApkFile;

public final class NameComparator implements Comparator {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public final int compare(Object first, Object second) {
        return ((ApkFile) second).name.compareToIgnoreCase(((ApkFile) first).name);
    }
}
