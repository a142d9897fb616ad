/*
 * Click handler that passes the tap to the hosting activity's onBackPressed, so the search
 * screen's back button behaves like the system back key.
 */
package app.music.actions;

import android.view.View;

import com.zallalia.gfzipe.music.ui.fragment.MusicSearchFragment;

public class MusicSearchBackClickListener implements View.OnClickListener {

    public final MusicSearchFragment musicSearchFragment;

    public MusicSearchBackClickListener(MusicSearchFragment musicSearchFragment) {
        this.musicSearchFragment = musicSearchFragment;
    }

    @Override
    public void onClick(View v) {
        musicSearchFragment.getActivity().onBackPressed();
    }

}
