/*
 * Singleton Comparator that orders FileItem2 entries by on-disk length, largest first, by
 * comparing the second item with the first. Missing files count as 0 bytes and so sort last.
 */
package app.listeners;

import model.FileItem2;

import java.io.File;
import java.util.Comparator;

// 按文件大小降序排列
public final class FileSizeComparator3 implements Comparator {
    public static final FileSizeComparator3 INSTANCE = new FileSizeComparator3();
    @Override
    public final int compare(Object obj, Object obj2) {
        FileItem2 fileItem2 = (FileItem2) obj2;
        return Long.valueOf(new File(fileItem2.path).length())
                .compareTo(Long.valueOf(new File(((FileItem2) obj).path).length()));
    }
}
