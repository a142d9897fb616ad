/*
 * Click listener that forwards each click, with its view, to the filter activity's onBackClick.
 */
package app.editor2;

import android.view.View;

import com.zallalia.gfzipe.edit.FilterActivity;

public class FilterFirstClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    public FilterFirstClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackClick(v);
    }
}
