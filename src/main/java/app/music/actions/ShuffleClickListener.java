/*
 * On click, shows the first interstitial ad through AdManager. When its callback's onFinished
 * runs, it posts an AlbumActionEvent built with true on the shared event bus. The click does
 * nothing else directly, and subscribers to that event carry out the request.
 */
package app.music.actions;

import android.view.View;

import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

import app.ads.AdManager;
import events.AlbumActionEvent;
import utils.EventBusHolder;

public class ShuffleClickListener implements View.OnClickListener {
    public final PlayListFragment fragment;

    public ShuffleClickListener(PlayListFragment playListFragment) {
        this.fragment = playListFragment;
    }

    @Override
    public void onClick(View v) {
        AdManager.showFirstInterstitial(
                fragment.getActivity(),
                new AdManager.Callback() {
                    @Override
                    public void onFinished() {
                        EventBusHolder.getInstance().post(
                                new AlbumActionEvent(true)
                        );
                    }
                }
        );
    }
}
