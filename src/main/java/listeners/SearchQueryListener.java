package listeners;

import androidx.appcompat.widget.SearchView;

import com.zallalia.gfzipe.Ui.activity.HomeActivity;

/**
 * Home's search box: each change of the text filters the open search fragment's results.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final HomeActivity activity;

    public SearchQueryListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (activity.searchFragment != null) {
            activity.searchFragment.filter(newText);
        }
        return true;
    }
}
