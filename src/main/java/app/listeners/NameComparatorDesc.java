/*
 * Reverses the case-insensitive name order by comparing the second AudioFile's name with the
 * first's. For example, "b" sorts before "A". A null name throws.
 */
package app.listeners;

import app.model.AudioFile;

import java.util.Comparator;

/**
 * Compares audio items by name in descending order.
 */
public final class NameComparatorDesc implements Comparator {
    public static final NameComparatorDesc INSTANCE = new NameComparatorDesc();

    public NameComparatorDesc() {
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ((AudioFile) second).name.compareToIgnoreCase(((AudioFile) first).name);
    }
}
