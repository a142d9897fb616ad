/*
 * Click listener that forwards each click, with its view, to the edit activity's onFilterClick.
 */
package app.editor2;

import android.view.View;

import com.zallalia.gfzipe.edit.EditActivity;

public class EditFourthClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditFourthClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onFilterClick(v);
    }

}
