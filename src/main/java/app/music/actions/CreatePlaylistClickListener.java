/*
 * On click, opens the create-playlist dialog for the playlist screen, passing an empty song list
 * and null as its third argument.
 */
package app.music.actions;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.CreatePlayListDialog;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

import java.util.ArrayList;

public class CreatePlaylistClickListener implements View.OnClickListener {
    public final PlayListFragment fragment;

    public CreatePlaylistClickListener(PlayListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        new CreatePlayListDialog(
                fragment.getActivity(),
                new ArrayList<>(),
                null
        ).show();
    }
}
