/*
 * Select-all toggle for the header at position i in AlbumListFragment.displayItems. Its section is
 * the run of MediaItems after it, up to the next non-MediaItem or the end. Selecting adds each
 * section item not already in CopyMoveState.selectedItems, matched by path, and counts the ones
 * already there. Deselecting removes each section item found by path and counts the ones that were
 * missing. Both branches rewrite the shared count in SelectImagesActivity.selectCountText and post
 * an AnalyticsEvent. They then redraw the header and its section.
 */
package gallery.ui;

import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.Gallery.activity.SelectImagesActivity;
import com.zallalia.gfzipe.R;

import app.gallery.ui.GalleryMainAdapter;
import events.AnalyticsEvent;
import model.HeaderItem;
import model.MediaItem;
import utils.CopyMoveState;
import utils.EventBusHolder;

public class GroupSelectListener implements GalleryMainAdapter.SelectAllListener {
    public final AlbumListFragment fragment;

    public GroupSelectListener(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelectClick(int i, View view) {
        AlbumListFragment fragment = this.fragment;
        int i2;
        int i4 = 0;
        // The position must hold a HeaderItem, or this cast throws.
        HeaderItem headerItem = (HeaderItem) AlbumListFragment.displayItems.get(i);
        int i5 = i + 1;
        if (!headerItem.selected) {
            headerItem.selected = true;
            while (i5 < AlbumListFragment.displayItems.size() && (AlbumListFragment.displayItems.get(i5) instanceof MediaItem)) {
                MediaItem mediaItem = (MediaItem) AlbumListFragment.displayItems.get(i5);
                mediaItem.selectable = true;
                int i6 = 0;
                // Linear search by path: i2 ends as 1 if the item is already in the shared list,
                // otherwise 0.
                while (true) {
                    if (i6 >= CopyMoveState.selectedItems.size()) {
                        i2 = 0;
                        break;
                    } else if (CopyMoveState.selectedItems.get(i6).path.equals(mediaItem.path)) {
                        i2 = 1;
                        break;
                    } else {
                        i6++;
                    }
                }
                // Example: for a section of 3 items with 1 already in the list, 2 are added and
                // marked selected, and i4 ends at 1.
                if (i2 == 0) {
                    mediaItem.selected = true;
                    CopyMoveState.selectedItems.add(mediaItem);
                } else {
                    // An item already in the list keeps its current selected flag.
                    i4++;
                }
                i5++;
            }
            if (i4 != 0) {
                // The count comes first, followed by the message string.
                Toast.makeText(fragment.getContext(), i4 + fragment.getString(R.string.already_added_msg), Toast.LENGTH_SHORT).show();

            }
            SelectImagesActivity.selectCountText.setText(CopyMoveState.selectedItems.size() + fragment.getString(R.string.tag_space_selected));
            EventBusHolder eventBusHolder = EventBusHolder.getInstance();
            eventBusHolder.post(new AnalyticsEvent("Album"));
        } else if (headerItem.selected) {
            headerItem.selected = false;
            int size = 0;
            while (i5 < AlbumListFragment.displayItems.size() && (AlbumListFragment.displayItems.get(i5) instanceof MediaItem)) {
                MediaItem mediaItem = (MediaItem) AlbumListFragment.displayItems.get(i5);
                // The counter goes up for each item and back down when the item is found and
                // removed. What remains is the number of items that were not in the shared list.
                size++;
                int i3 = 0;
                while (true) {
                    if (i3 >= CopyMoveState.selectedItems.size()) {
                        break;
                    } else if (CopyMoveState.selectedItems.get(i3).path.equals(mediaItem.path)) {
                        CopyMoveState.selectedItems.remove(i3);
                        mediaItem.selected = false;
                        size--;
                        break;
                    } else {
                        i3++;
                    }
                }
                i5++;
            }
            // Shown when items of the section were missing from the shared list.
            if (size != 0) {
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.list_change_error) + size + " photo", Toast.LENGTH_SHORT).show();

            }
            SelectImagesActivity.selectCountText.setText(CopyMoveState.selectedItems.size() + fragment.getString(R.string.tag_space_selected));
            EventBusHolder eventBusHolder = EventBusHolder.getInstance();
            eventBusHolder.post(new AnalyticsEvent("Album"));
        }
        // i5 now points one past the section's last item; the range from i up to it is passed on to the adapter.
        fragment.adapter.notifyItemRangeChanged(i, i5 - i);
    }
}
