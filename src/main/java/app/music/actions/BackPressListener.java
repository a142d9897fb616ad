/*
 * Click handler that hands a view click to the host activity's back-press handling, reaching the
 * activity through the stored history fragment at click time.
 */
package app.music.actions;

import android.view.View;

import com.zallalia.gfzipe.music.ui.fragment.MusicHistoryFragment;

/**
 * Listener for back button press.
 */
public class BackPressListener implements View.OnClickListener {
    public final MusicHistoryFragment historyFragment;

    public BackPressListener(MusicHistoryFragment fragment) {
        this.historyFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        historyFragment.getActivity().onBackPressed();
    }
}
