/*
 * Orders FileItem2 entries by name ignoring case, so "apple" sorts before "Banana"; the shared
 * instance is stateless.
 */
package app.listeners;

import model.FileItem2;

import java.util.Comparator;

public final class FileNameComparator implements Comparator {
    public static final FileNameComparator instance = new FileNameComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((FileItem2) obj).name.compareToIgnoreCase(((FileItem2) obj2).name);
    }
}
