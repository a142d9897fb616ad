/*
 * Click listener that forwards each click, with its view, to the edit activity's onSaveClick.
 */
package app.editor2;

import android.view.View;

import com.zallalia.gfzipe.edit.EditActivity;

public class EditSecondClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditSecondClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onSaveClick(v);
    }

}
