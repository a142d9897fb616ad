/*
 * Passes a click on to the home activity's search fragment. The field is read at click time, and
 * the click does nothing while it is null.
 */
package app.listeners;

import android.view.View;

import com.zallalia.gfzipe.Ui.activity.HomeActivity;

public class HomeSearchClickListener implements View.OnClickListener {

    public final HomeActivity homeActivity;

    public HomeSearchClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        if (homeActivity.searchFragment != null) {
            homeActivity.searchFragment.onSearchClicked();
        }
    }
}
