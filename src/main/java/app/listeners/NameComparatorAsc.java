/*
 * Raw comparator that orders AudioFile objects by name from A to Z, ignoring case, so "apple" and
 * "Apple" compare equal.
 */
package app.listeners;

import app.model.AudioFile;

import java.util.Comparator;

public final class NameComparatorAsc implements Comparator {
    public static final NameComparatorAsc INSTANCE = new NameComparatorAsc();

    public NameComparatorAsc() {
    }

    @Override
    // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ((AudioFile) first).name.compareToIgnoreCase(((AudioFile) second).name);
    }
}
