/*
 * Orders FileItems by name ignoring case, from Z to A, because the second item's name is compared
 * against the first.
 */
package app.ui.listener;

import java.util.Comparator;

import model.FileItem;

public final class FileNameComparator implements Comparator {
    public static final FileNameComparator INSTANCE = new FileNameComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((FileItem) obj2).name.compareToIgnoreCase(((FileItem) obj).name);
    }
}
