/*
 * Click listener that forwards each click, with its view, to the paint activity's onSecondClick.
 */
package app.editor2;

import android.view.View;

import com.zallalia.gfzipe.edit.PaintActivity;

public class PaintSecondClickListener implements View.OnClickListener {
    public final PaintActivity activity;

    public PaintSecondClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onSecondClick(v);
    }
}
