/*
 * Singleton Comparator that orders FileItem2 entries by the file name taken from their path,
 * ignoring case and descending, because the second argument is compared with the first.
 */
package app.listeners;

import model.FileItem2;

import java.io.File;
import java.util.Comparator;

// 按文件名字母序（忽略大小写）降序排列
public final class FileNameComparator3 implements Comparator {
    public static final FileNameComparator3 INSTANCE = new FileNameComparator3();

    @Override
    public final int compare(Object obj, Object obj2) {
        return new File(((FileItem2) obj2).path).getName()
                .compareToIgnoreCase(new File(((FileItem2) obj).path).getName());
    }
}
