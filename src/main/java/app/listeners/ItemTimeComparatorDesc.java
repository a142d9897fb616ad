/*
 * Raw comparator that orders FileItem2 objects by lastModified, newest first. It does this by
 * comparing the second argument's time against the first's, and a null item throws.
 */
package app.listeners;

import model.FileItem2;

import java.util.Comparator;

public final class ItemTimeComparatorDesc implements Comparator {
    public static final ItemTimeComparatorDesc INSTANCE = new ItemTimeComparatorDesc();

    public ItemTimeComparatorDesc() {
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return Long.valueOf(((FileItem2) second).lastModified).compareTo(Long.valueOf(((FileItem2) first).lastModified));
    }
}
