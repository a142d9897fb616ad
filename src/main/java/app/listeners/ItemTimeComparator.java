/*
 * Raw comparator that orders FileItem2 objects by lastModified, oldest first. Equal times compare
 * as 0, so a stable sort keeps their order.
 */
package app.listeners;

import model.FileItem2;

import java.util.Comparator;

public final class ItemTimeComparator implements Comparator {
    public static final ItemTimeComparator INSTANCE = new ItemTimeComparator();

    public ItemTimeComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return Long.valueOf(((FileItem2) first).lastModified).compareTo(Long.valueOf(((FileItem2) second).lastModified));
    }
}
