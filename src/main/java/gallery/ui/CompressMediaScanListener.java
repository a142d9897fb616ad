/*
 * On each tap in the album grid, non-photo rows and unselectable photos are ignored. Otherwise the
 * shared CopyMoveState.selectedItems list is searched, and the photo is toggled in or out of it,
 * with a toast when the row's flag and the list disagree. Afterwards the picker's count label is
 * updated, an AnalyticsEvent tagged "Album" is posted and only the tapped row is redrawn.
 */
package gallery.ui;

import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.Gallery.activity.SelectImagesActivity;
import com.zallalia.gfzipe.R;

import app.gallery.ui.GalleryMainAdapter;
import events.AnalyticsEvent;
import model.MediaItem;
import utils.CopyMoveState;
import utils.EventBusHolder;

/**
 * A tap in the picker's album view: the photo joins or leaves the picked list (matched by path),
 * as a tap in the picker's photo view does.
 */
public class CompressMediaScanListener implements GalleryMainAdapter.ItemClickListener {
    public final AlbumListFragment fragment;

    public CompressMediaScanListener(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View view) {
        if (!(AlbumListFragment.displayItems.get(position) instanceof MediaItem)) {
            return;
        }
        MediaItem item = (MediaItem) AlbumListFragment.displayItems.get(position);
        if (!item.selectable) {
            return;
        }
        // found stays -1 when no picked item shares this path; the first match ends the search.
        int found = -1;
        for (int i = 0; i < CopyMoveState.selectedItems.size(); i++) {
            if (CopyMoveState.selectedItems.get(i).path.equals(item.path)) {
                found = i;
                break;
            }
        }
        // A selected row missing from the list changes nothing and only shows the error toast.
        if (item.selected) {
            if (found >= 0) {
                CopyMoveState.selectedItems.remove(found);
                item.selected = false;
            } else {
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.list_change_error), Toast.LENGTH_SHORT).show();
            }
        } else if (found < 0) {
            item.selected = true;
            CopyMoveState.selectedItems.add(item);
        } else {
            // Unselected here yet already in the list, as when picked from the photo view: nothing
            // is added, so no duplicate enters the list.
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.already_added_msg), Toast.LENGTH_SHORT).show();
        }
        // The label is the count followed by the suffix string, e.g. 3 picked gives "3" plus that
        // suffix.
        SelectImagesActivity.selectCountText.setText(CopyMoveState.selectedItems.size() + fragment.getString(R.string.tag_space_selected));
        EventBusHolder.getInstance().post(new AnalyticsEvent("Album"));
        fragment.adapter.notifyItemChanged(position);
    }
}
