/*
 * Reacts to an AnalyticsEvent whose source is "Album"; any other source does nothing. For that
 * source it walks the static SelectionPhotosFragment.selectedItems list and clears the selected
 * flag on each MediaItem that is not contained in CopyMoveState.selectedItems.
 */
package gallery.ui;

import utils.CopyMoveState;
import events.AnalyticsEvent;
import model.MediaItem;
import callback.Callback;

public class AlbumEventConsumer implements Callback {
  public final SelectionPhotosFragment owner;

  public AlbumEventConsumer(SelectionPhotosFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void accept(Object event) {
    SelectionPhotosFragment fragment = this.owner;
    AnalyticsEvent analyticsEvent = (AnalyticsEvent) event;
    if (analyticsEvent.source.equals("Album")) {
      for (int i = 0; i < SelectionPhotosFragment.selectedItems.size(); i++) {
        if (SelectionPhotosFragment.selectedItems.get(i) instanceof MediaItem) {
          if (!CopyMoveState.selectedItems.contains(SelectionPhotosFragment.selectedItems.get(i))) {
            ((MediaItem) SelectionPhotosFragment.selectedItems.get(i)).selected = false;
          }
          // Every media row is redrawn, cleared or not, so index i must equal that row's adapter
          // position.
          fragment.adapter.notifyItemChanged(i);
        }
      }
    }
  }
}
