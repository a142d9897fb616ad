/*
 * Passes the clicked view straight to the activity's onPlayerBack and keeps no state beyond the
 * activity reference.
 */
package music.listeners;

import android.view.View;

import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

public class InitViewClickListener implements View.OnClickListener {
    public final MusicHomeActivity activity;

    public InitViewClickListener(MusicHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onPlayerBack(view);
    }
}
