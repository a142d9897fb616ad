/*
 * Handles the result of the activity launched to delete files. Any result other than -1, Android's
 * RESULT_OK, is ignored. On success it drops each pending path from recents, posts a
 * DeletedFilesEvent with those paths, and strips selected items from the fragment's list. It then
 * updates the groups, hides the selection bar, redraws and shows a success toast.
 */
package gallery.ui;

import android.widget.Toast;

import com.zallalia.gfzipe.R;

import java.util.ArrayList;

import events.DeletedFilesEvent;
import model.HeaderItem;
import model.MediaItem;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import utils.EventBusHolder;

public class DeleteResultHandler implements ActivityResultCallback {
    public final PhotoGalleryFragment fragment;

    public DeleteResultHandler(PhotoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        PhotoGalleryFragment fragment = this.fragment;
        ActivityResult resultEvent = (ActivityResult) obj;
        int resultCode = resultEvent.getResultCode();
        if (resultCode == -1) {
            int i = 0;
            while (true) {
                if (i >= this.fragment.pendingPaths.size()) break;
                fragment.removeRecentPath(fragment.pendingPaths.get(i));
                i++;
            }
            EventBusHolder eventBusHolder = EventBusHolder.getInstance();
            eventBusHolder.post(new DeletedFilesEvent(this.fragment.pendingPaths));
            for (int i2 = 0; i2 < fragment.items.size(); i2++) {
                if (fragment.items.get(i2) != null && (fragment.items.get(i2) instanceof MediaItem) && ((MediaItem) fragment.items.get(i2)).selected) {
                    // A header is removed together with the item when the item sits between two
                    // headers, or is last and directly after a header. Example: with [H1,
                    // A(selected), H2, B], A and H1 are both removed, leaving [H2, B].
                    boolean z = i2 != 0 && (fragment.items.get(i2 - 1) instanceof HeaderItem);
                    boolean z2 = i2 < fragment.items.size() - 2 && (fragment.items.get(i2 + 1) instanceof HeaderItem);
                    if ((z && z2) || (i2 == fragment.items.size() - 1 && z)) {
                        fragment.items.remove(i2);
                        fragment.items.remove(i2 - 1);
                    } else {
                        fragment.items.remove(i2);
                    }
                    // Steps back one so the loop's i2++ lands on the element that shifted into the
                    // removed slot.
                    if (i2 != 0) {
                        i2--;
                    }
                }
            }
            fragment.removeFromGroups(fragment.pendingPaths, new ArrayList());
            fragment.showSelectionBar(false, 0);
            fragment.adapter.notifyDataSetChanged();
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.delete_image_success), Toast.LENGTH_SHORT).show();
        }
    }
}
