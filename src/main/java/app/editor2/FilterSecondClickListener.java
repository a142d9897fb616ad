/*
 * Click listener that forwards each click, with its view, to the filter activity's onSaveClick.
 */
package app.editor2;

import android.view.View;

import com.zallalia.gfzipe.edit.FilterActivity;

public class FilterSecondClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    public FilterSecondClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onSaveClick(v);
    }
}
