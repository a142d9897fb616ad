/*
 * Keeps the player layouts in step with the sliding-up panel. While the panel slides, the full
 * player's alpha follows the offset and the mini player's alpha follows one minus the offset, so
 * at 0.25 they are 25% and 75% opaque. Both layouts are also reset to match-parent. EXPANDED hides
 * the mini player and calls onPanelExpanded; COLLAPSED shows it again, places the full player
 * below rlPlayingSong1 and calls onPanelCollapsed.
 */
package music.listeners;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final MusicHomeActivity activity;

    public SlidingPanelListener(MusicHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        Log.e("SlidingUp", "onPanelSlide call-- >>" + slideOffset);
        activity.rlPlayingSongActivityLayout.setAlpha(slideOffset);
        activity.rlPlayingSong.setAlpha(1.0f - slideOffset);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.LEFT_OF, 0);
        activity.slidingUpPanelLayout.setLayoutParams(lp);
        activity.rlPlayingSongActivityLayout.setLayoutParams(lp);
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        Log.e("SlidingUp", "onPanelStateChanged call--->> " + newState);
        // States are compared by their enum name as text; any other state, such as dragging,
        // changes nothing here.
        if (newState.toString().equals("EXPANDED")) {
            // While expanded, the panel's second child loses its click listener; this needs the
            // panel to have at least two children.
            activity.slidingUpPanelLayout.getChildAt(1).setOnClickListener(null);
            activity.rlPlayingSong.setVisibility(View.GONE);
            activity.onPanelExpanded();
        } else if (newState.toString().equals("COLLAPSED")) {
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            activity.slidingUpPanelLayout.setLayoutParams(layoutparams);
            activity.rlPlayingSong.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Only in the collapsed state is the full player anchored below the mini player; the
            // slide and expand paths leave it without that rule.
            layoutparams1.addRule(RelativeLayout.BELOW, R.id.rlPlayingSong1);
            activity.rlPlayingSongActivityLayout.setLayoutParams(layoutparams1);
            activity.frame_sub.getVisibility();
            activity.onPanelCollapsed();
        }
    }
}
