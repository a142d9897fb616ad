/*
 * Popup menu handler for the zip screen: picking sort calls show() on the activity's sort manager,
 * other items have no effect, and returning false leaves the click unconsumed.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ZipActivity;

import java.util.Objects;

public class ZipMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ZipActivity activity;

    public ZipMenuListener(ZipActivity zipActivity) {
        this.activity = zipActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ZipActivity zipActivity = this.activity;
        Objects.requireNonNull(zipActivity);
        if (menuItem.getItemId() == R.id.menu_sort) {
            zipActivity.sortManager.show();
        }
        return false;
    }
}
