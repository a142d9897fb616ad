/*
 * Forwards each click, with its view, to the activity's ShowMoreSelectedPopup.
 */
package music.listeners;

import android.view.View;

import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

public class ShowMoreClickListener implements View.OnClickListener {
    public final MusicHomeActivity activity;

    public ShowMoreClickListener(MusicHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ShowMoreSelectedPopup(v);
    }
}
