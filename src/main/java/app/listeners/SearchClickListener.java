/*
 * Clears the home screen's search text. The true argument also submits the empty query, so
 * listeners see an empty search and not just a text change.
 */
package app.listeners;

import android.view.View;

import com.zallalia.gfzipe.Ui.activity.HomeActivity;

public class SearchClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public SearchClickListener(HomeActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(View view) {
        activity.serachView.setQuery("",true);
    }
}
