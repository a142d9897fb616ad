/*
 * Registers the selection fragment as the adapter's select-all listener and declares no methods
 * here.
 */
package gallery.ui;

import app.gallery.ui.SelectImagesAdapter;

public class GalleryHolder implements SelectImagesAdapter.SelectAllListener {
  public final SelectionPhotosFragment owner;

  public GalleryHolder(SelectionPhotosFragment fragment) {
    this.owner = fragment;
  }
}
