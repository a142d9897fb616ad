/*
 * Orders FileItem2 objects by the last segment of each path, ignoring case, through one shared
 * INSTANCE; any other element type throws ClassCastException.
 */
package app.listeners;

import model.FileItem2;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator4 implements Comparator {
    public static final FileNameComparator4 INSTANCE = new FileNameComparator4();

    @Override
    public final int compare(Object obj, Object obj2) {
        return new File(((FileItem2) obj).path).getName().compareToIgnoreCase(new File(((FileItem2) obj2).path).getName());
    }
}
