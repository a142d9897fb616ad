/*
 * On click, expands the sliding-up player panel. Both the panel layout and the now-playing layout
 * receive the same new match-parent params, then the panel is set to EXPANDED and the activity is
 * told through onPanelExpanded.
 */
package music.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class ExpandPanelClickListener implements View.OnClickListener {
    public final MusicHomeActivity activity;

    public ExpandPanelClickListener(MusicHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.LEFT_OF, 0);
        // One params object is shared by both views, so any later change to it affects both.
        activity.slidingUpPanelLayout.setLayoutParams(lp);
        activity.rlPlayingSongActivityLayout.setLayoutParams(lp);
        activity.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        activity.onPanelExpanded();
    }
}
