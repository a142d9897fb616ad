/*
 * Handles the favourites overflow menu. The hidden-files item flips showHidden, saves it in shared
 * preferences and reloads the current folder; the sort item opens the sort helper.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

import java.util.Objects;

public class FavouriteMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final FavouriteActivity activity;
    public FavouriteMenuListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        FavouriteActivity activity = this.activity;
        Objects.requireNonNull(activity);
        int id = item.getItemId();
        if (id == R.id.menu_hidden) {
            if(activity.showHidden){
                activity.showHidden=false;
            }else{
                activity.showHidden=true;
            }
            boolean hidden = activity.showHidden;
            SharedPreferences.Editor edit2 = activity.getSharedPreferences("my_file_manager", 0).edit();
            edit2.putBoolean("my_file_manager_hidden_file", hidden);
            // commit writes synchronously and returns only after the flag is stored.
            edit2.commit();
            // Clearing first means the reload starts from an empty list instead of adding to
            // entries loaded under the old setting.
            activity.favouriteList.clear();
            activity.loadFiles(activity.currentPath);
        } else if (id == R.id.menu_sort) {
            activity.sortHelper.show();
        }
        // Returning false reports the click as not consumed, and this happens for every item.
        return false;
    }
}
