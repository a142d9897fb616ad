/*
 * Toggles a whole group in the selection grid when its header is tapped. The header's current
 * selected flag picks the direction. Selecting adds each photo under the header to the shared
 * CopyMoveState.selectedItems list, skipping paths already there. Deselecting removes the matching
 * paths. Either way the activity's count label is rewritten and the adapter redraws the header and
 * its photos.
 */
package gallery.ui;

import android.view.View;
import android.widget.Toast;

import utils.CopyMoveState;
import utils.EventBusHolder;
import events.AnalyticsEvent;
import model.HeaderItem;
import model.MediaItem;
import app.gallery.ui.SelectImagesAdapter;

import com.zallalia.gfzipe.Gallery.activity.SelectImagesActivity;
import com.zallalia.gfzipe.R;

public class GroupCheckListener implements SelectImagesAdapter.ItemClickListener {
  public final SelectionPhotosFragment owner;

  public GroupCheckListener(SelectionPhotosFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void onGroupClick(int groupIndex, View view) {
    SelectionPhotosFragment fragment = this.owner;
    // groupIndex must point at a HeaderItem in the static selectedItems list, or this cast throws.
    HeaderItem header = (HeaderItem) SelectionPhotosFragment.selectedItems.get(groupIndex);
    // index starts at the first row after the header. After either loop it ends at the next header
    // or at the list end, and the final redraw uses it to size the range.
    int index = groupIndex + 1;
    boolean wasSelected = header.selected;
    if (!wasSelected) {
      header.selected = true;
      int alreadyAdded = 0;
      // Select every photo below the header until the next header
      for (; index < SelectionPhotosFragment.selectedItems.size()
          && SelectionPhotosFragment.selectedItems.get(index) instanceof MediaItem; index++) {
        MediaItem item = (MediaItem) SelectionPhotosFragment.selectedItems.get(index);
        item.selectable = true;
        boolean found = false;
        // Matching is by path, so a photo whose path is already in the shared list is not added a
        // second time.
        for (int j = 0; j < CopyMoveState.selectedItems.size(); j++) {
          if (CopyMoveState.selectedItems.get(j).path.equals(item.path)) {
            found = true;
            break;
          }
        }
        // Example: for a group of 5 photos with 2 already selected, 3 are added and flagged, and
        // alreadyAdded ends at 2.
        if (!found) {
          item.selected = true;
          CopyMoveState.selectedItems.add(item);
        } else {
          alreadyAdded++;
        }
      }
      if (alreadyAdded != 0) {
        // The count is prefixed to the string resource, so 2 skipped photos give "2" followed by
        // the message.
        Toast.makeText(fragment.getContext(), alreadyAdded + fragment.getString(R.string.already_added_msg), Toast.LENGTH_SHORT).show();
      }
      // The label shows the size of the whole shared selection, not just this group.
      SelectImagesActivity.selectCountText.setText(
          CopyMoveState.selectedItems.size() + fragment.getString(R.string.tag_space_selected));
    } else {
      header.selected = false;
      // This rises by one per photo in the group and drops by one per removed photo, so it is zero
      // only when every photo of the group was found in the selection.
      int remaining = 0;
      // Deselect every photo below the header until the next header
      for (; index < SelectionPhotosFragment.selectedItems.size()
          && SelectionPhotosFragment.selectedItems.get(index) instanceof MediaItem; index++) {
        MediaItem item = (MediaItem) SelectionPhotosFragment.selectedItems.get(index);
        remaining++;
        for (int j = 0; j < CopyMoveState.selectedItems.size(); j++) {
          if (CopyMoveState.selectedItems.get(j).path.equals(item.path)) {
            // Removing at j and breaking at once keeps j valid. Only the first entry with that
            // path is dropped, and only a found photo loses its selected flag.
            CopyMoveState.selectedItems.remove(j);
            item.selected = false;
            remaining--;
            break;
          }
        }
      }
      if (remaining != 0) {
        Toast.makeText(fragment.getContext(),
            fragment.getString(R.string.list_change_error) + remaining + " photo",
            Toast.LENGTH_SHORT).show();
      }
      SelectImagesActivity.selectCountText.setText(
          CopyMoveState.selectedItems.size() + fragment.getString(R.string.tag_space_selected));
      // Only the deselect branch posts the "Photos" analytics event.
      EventBusHolder.getInstance().post(new AnalyticsEvent("Photos"));
    }
    // Redraws index - groupIndex rows. For a header at 4 followed by 3 photos, index ends at 8 and
    // rows 4 to 7 are refreshed.
    fragment.adapter.notifyItemRangeChanged(groupIndex, index - groupIndex);
  }
}
