/*
 * Click listener that forwards each click, with its view, to the paint activity's onFourthClick.
 */
package app.editor2;

import android.view.View;

import com.zallalia.gfzipe.edit.PaintActivity;

public class PaintFourthClickListener implements View.OnClickListener {
    public final PaintActivity activity;

    public PaintFourthClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onFourthClick(v);
    }
}
