/*
 * Singleton comparator that orders FileItem2 entries by the size of the file at their path,
 * largest first; a file that does not exist counts as size zero.
 */
package app.listeners;

import java.io.File;
import java.util.Comparator;

import model.FileItem2;

public final class FileSizeComparator2 implements Comparator
{
    public static final FileSizeComparator2 INSTANCE = new FileSizeComparator2();
    
    @Override
    public final int compare(Object o1, Object o2)
    {
        FileItem2 first = (FileItem2) o1;
        FileItem2 second = (FileItem2) o2;
        Long size1 = new File(second.path).length();
        Long size2 = new File(first.path).length();
        
        return size1.compareTo(size2);
    }
}
