/*
 * Click listener that forwards each click, with its view, to the beauty activity's onFirstClick
 * and holds no other state.
 */
package app.editor2;

import android.view.View;

import com.zallalia.gfzipe.edit.BeautyActivity;

public class BeautyFirstClickListener implements View.OnClickListener {
    public final BeautyActivity activity;

    public BeautyFirstClickListener(BeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onFirstClick(v);
    }
}
