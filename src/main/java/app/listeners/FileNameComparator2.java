/*
 * Sorts FileItem2 objects by file name in reverse alphabetical order, ignoring case, by comparing
 * the second argument's name against the first's.
 */
package app.listeners;

import model.FileItem2;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator2 implements Comparator {
    public static final FileNameComparator2 INSTANCE = new FileNameComparator2();
    @Override
    public final int compare(Object obj, Object obj2) {
        return new File(((FileItem2) obj2).path).getName().compareToIgnoreCase(new File(((FileItem2) obj).path).getName());
    }
}
