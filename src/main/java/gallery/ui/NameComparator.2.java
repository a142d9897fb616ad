package gallery.ui;

import model.MediaItem;

import java.util.Comparator;

public final class NameComparator implements Comparator {

  public static final NameComparator INSTANCE = new NameComparator();

  @Override
  public final int compare(Object o1, Object o2) {
    // Orders items by name ignoring case. A non-MediaItem or a null name throws.
    return ((MediaItem) o1).name.compareToIgnoreCase(((MediaItem) o2).name);
  }
}
