/*
 * Opens search mode on the home screen. It switches the activity into search mode, clears the
 * search container, and commits a newly created search fragment into that container.
 */
package app.listeners;

import android.view.View;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.HomeActivity;
import com.zallalia.gfzipe.Ui.fragment.SearchFragment;

public class SearchOpenClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public SearchOpenClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setSearchMode(true);
        HomeActivity homeActivity = activity;
        // Views left in the container are removed before the new fragment is put in place.
        homeActivity.search_fragment.removeAllViews();
        // Each click builds a new fragment, so no state from an earlier search fragment carries
        // over.
        homeActivity.searchFragment = new SearchFragment();
        androidx.fragment.app.FragmentManager supportFragmentManager = homeActivity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.search_fragment, homeActivity.searchFragment);
        transaction.commit();
    }
}
