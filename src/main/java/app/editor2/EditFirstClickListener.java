/*
 * Click listener that forwards each click, with its view, to the edit activity's onBackClick.
 */
package app.editor2;

import android.view.View;

import com.zallalia.gfzipe.edit.EditActivity;

public class EditFirstClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditFirstClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackClick(v);
    }

}
