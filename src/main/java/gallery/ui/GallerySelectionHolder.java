/*
 * Registers the selection fragment as the adapter's selection callback and declares no methods of
 * its own.
 */
package gallery.ui;

import app.gallery.ui.SelectImagesAdapter;

public class GallerySelectionHolder implements SelectImagesAdapter.SelectionCallback {
  public final SelectionPhotosFragment owner;

  public GallerySelectionHolder(SelectionPhotosFragment fragment) {
    this.owner = fragment;
  }
}
