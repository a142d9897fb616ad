/*
 * Orders AudioFile objects largest first by comparing the second size against the first. Equal
 * sizes return 0, so a stable sort keeps their original order.
 */
package app.listeners;

import app.model.AudioFile;

import java.util.Comparator;

public final class SizeDescComparator2 implements Comparator {
    public static final SizeDescComparator2 INSTANCE = new SizeDescComparator2();
    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.valueOf(((AudioFile) obj2).size).compareTo(Long.valueOf(((AudioFile) obj).size));
    }
}
