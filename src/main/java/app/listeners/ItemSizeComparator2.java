/*
 * Orders audio files by size in ascending order, comparing the long sizes with no risk of
 * overflow.
 */
package app.listeners;

import java.util.Comparator;

import app.model.AudioFile;

public final class ItemSizeComparator2 implements Comparator<Object> {

    public static final ItemSizeComparator2 INSTANCE = new ItemSizeComparator2();

    @Override
    public final int compare(Object first, Object second) {
        return Long.valueOf(((AudioFile) first).size).compareTo(((AudioFile) second).size);
    }
}
