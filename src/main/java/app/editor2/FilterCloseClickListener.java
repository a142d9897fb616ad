/*
 * Passes a click straight to FilterActivity.onCloseClick with the clicked view; the listener holds
 * no state beyond the activity.
 */
package app.editor2;

import android.view.View;

import com.zallalia.gfzipe.edit.FilterActivity;

public class FilterCloseClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    public FilterCloseClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onCloseClick(v);
    }
}
