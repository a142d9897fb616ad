/*
 * Popup-menu handler for AudioActivity that opens the activity's sort helper when the sort item is
 * chosen. Every item, sort or not, returns false from the callback.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.AudioActivity;

import java.util.Objects;

// 音频浏览页排序菜单点击监听
public class AudioSortMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final AudioActivity activity;
    public AudioSortMenuListener(AudioActivity activity) { this.activity = activity; }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AudioActivity x = this.activity;
        Objects.requireNonNull(x);
        if (menuItem.getItemId() == R.id.menu_sort) {
            x.sortHelper.show();
            return false;
        }
        return false;
    }
}
