/*
 * Click listener that forwards each click, with its view, to the edit activity's onPaintClick.
 */
package app.editor2;

import android.view.View;

import com.zallalia.gfzipe.edit.EditActivity;

public class EditSixthClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditSixthClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onPaintClick(v);
    }

}
