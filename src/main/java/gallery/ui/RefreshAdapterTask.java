/*
 * Tells the gallery fragment's adapter that its whole data set changed, and skips the call while
 * no adapter exists. ResetSelectionTask posts it to the UI thread.
 */
package gallery.ui;

import androidx.recyclerview.widget.RecyclerView;

public class RefreshAdapterTask implements Runnable {
  public final PhotoGalleryFragment owner;

  public RefreshAdapterTask(PhotoGalleryFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void run() {
    RecyclerView.Adapter adapter = owner.adapter;
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }
}
