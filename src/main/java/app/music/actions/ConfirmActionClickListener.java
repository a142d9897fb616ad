/*
 * On click, shows the first interstitial ad through AdManager. Once the ad callback's onFinished
 * runs, it posts an AlbumActionEvent built from "s" and 1 on the shared event bus.
 */
package app.music.actions;

import android.view.View;

import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

import app.ads.AdManager;
import events.AlbumActionEvent;
import utils.EventBusHolder;

public class ConfirmActionClickListener implements View.OnClickListener {
    public final PlayListFragment fragment;

    public ConfirmActionClickListener(PlayListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        AdManager.showFirstInterstitial(fragment.getActivity(),
                new AdManager.Callback() {
                    @Override
                    public void onFinished() {
                        // The event is posted only from onFinished, so the action depends on the
                        // ad callback being called.
                        EventBusHolder.getInstance().post(
                                new AlbumActionEvent(
                                        "s",
                                        1)
                        );
                    }
                });
    }
}
