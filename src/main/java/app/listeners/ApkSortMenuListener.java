/*
 * Popup menu click handler for the APK screen. Tapping the sort item opens the activity's sort
 * helper, and any other item does nothing.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ApkActivity;

import java.util.Objects;

/**
 * Handles sort menu clicks from APK screen.
 */
public class ApkSortMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ApkActivity activity;

    public ApkSortMenuListener(ApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ApkActivity activity = this.activity;
        Objects.requireNonNull(activity);

        if (item.getItemId() == R.id.menu_sort) {
            activity.sortHelper.show();
        }
        // Returning false reports the click as not consumed, even after the sort helper was shown.
        return false;
    }
}
