/*
 * Handles the video screen's popup menu: the sort item opens the activity's sort manager through
 * show(), every other item is ignored, and false is returned so the click counts as not consumed.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.VideoActivity;

import java.util.Objects;

public class VideoMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoActivity activity;

    public VideoMenuListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        VideoActivity videoActivity = this.activity;
        Objects.requireNonNull(videoActivity);
        if (menuItem.getItemId() == R.id.menu_sort) {
            videoActivity.sortManager.show();
        }
        return false;
    }
}
