/*
 * Popup menu click handler for the image screen. Tapping the sort item opens the activity's
 * mediaHelper. Every item returns false, so no click is ever reported as consumed.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ImageActivity;

import java.util.Objects;

/**
 * Handles menu item clicks for sorting options in the image screen.
 */
public class ImageSortMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ImageActivity activity;

    public ImageSortMenuListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ImageActivity activity = this.activity;
        Objects.requireNonNull(activity);

        if (item.getItemId() == R.id.menu_sort) {
            activity.mediaHelper.show();
        }

        return false;
    }
}
