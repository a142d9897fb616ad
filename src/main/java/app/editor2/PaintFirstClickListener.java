/*
 * Click listener that forwards each click, with its view, to the paint activity's onFirstClick.
 */
package app.editor2;

import android.view.View;

import com.zallalia.gfzipe.edit.PaintActivity;

public class PaintFirstClickListener implements View.OnClickListener {
    public final PaintActivity activity;

    public PaintFirstClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onFirstClick(v);
    }
}
