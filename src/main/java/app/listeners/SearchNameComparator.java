/*
 * Singleton Comparator that orders FileItem2 entries by their name field, ignoring case and
 * descending, so "b.txt" comes before "A.txt".
 */
package app.listeners;

import model.FileItem2;

import java.util.Comparator;

// 按文件名字母序（忽略大小写）降序排列
public final class SearchNameComparator implements Comparator {
    public static final SearchNameComparator INSTANCE = new SearchNameComparator();
    @Override
    public final int compare(Object obj, Object obj2) {
        FileItem2 fileItem2 = (FileItem2) obj2;
        return fileItem2.name.compareToIgnoreCase(((FileItem2) obj).name);
    }
}
