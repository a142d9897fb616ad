/*
 * Stateless singleton Comparator that orders ApkFile items by name, ascending and ignoring case,
 * so "apple.apk" comes before "Zoo.apk".
 */
package app.listeners;

import models.ApkFile;

import java.util.Comparator;

// 按文件名字母序（忽略大小写）升序排列
public final class ApkNameComparator implements Comparator {
    public static final ApkNameComparator INSTANCE = new ApkNameComparator();
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((ApkFile) obj).name.compareToIgnoreCase(((ApkFile) obj2).name);
    }
}
