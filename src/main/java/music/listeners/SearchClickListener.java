/*
 * Switches the home screen into search mode. It shows the search view and the search frame, hides
 * the tabs, the search icon and the view pager, then places a newly created MusicSearchFragment in
 * the search frame.
 */
package music.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;
import com.zallalia.gfzipe.music.ui.fragment.MusicSearchFragment;

public class SearchClickListener implements View.OnClickListener {
    public final MusicHomeActivity activity;

    public SearchClickListener(MusicHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.serachView.setVisibility(View.VISIBLE);
        activity.sliding_tabs.setVisibility(View.GONE);
        activity.img_search.setVisibility(View.GONE);
        // A new fragment is created and stored on the activity on every click, and replace swaps
        // out whatever fragment the frame held before.
        activity.searchFragment = new MusicSearchFragment();
        activity.viewpager.setVisibility(View.GONE);
        activity.frame_search.setVisibility(View.VISIBLE);
        FragmentManager transaction = activity.getSupportFragmentManager();
        FragmentTransaction searchTransaction = transaction.beginTransaction();
        searchTransaction.replace(R.id.frame_search, activity.searchFragment);
        // commit() only schedules the transaction, so the fragment is attached on a later
        // main-thread pass, not before onClick returns.
        searchTransaction.commit();
    }
}
