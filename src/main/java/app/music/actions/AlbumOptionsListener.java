/*
 * Handles the option picked in the album more-options dialog for a list of songs. It acts on codes
 * 3 and 4 and ignores every other code.
 */
package app.music.actions;

import androidx.appcompat.app.AppCompatActivity;
import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog1;
import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;

import java.util.ArrayList;
import java.util.List;

import callbacks.ActionCallback;
import models.SongItem;
import app.music.helpers.PlaylistOps;

public class AlbumOptionsListener implements MoreOptionsDialog1.PlaylistActionListener {

    public final AlbumFragment albumFragment;

    public AlbumOptionsListener(AlbumFragment albumFragment) {
        this.albumFragment = albumFragment;
    }

    @Override
    public void onSongsAction(List<SongItem> list, int i) {
        // Code 3 opens the playlist picker and hands these songs to an AlbumPlaylistChoiceListener
        // bound to this fragment.
        if (i == 3) {
            new ChoosePlayListDialog(albumFragment.getActivity(), new AlbumPlaylistChoiceListener(albumFragment, list)).show();
        } else if (i == 4) {
            // Code 4 copies the songs into a new list before deletion, so the caller's list is not
            // the one handed to the helper; the completion callback does nothing.
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(list);
            PlaylistOps.deleteSongs((AppCompatActivity) albumFragment.getActivity(), arrayList, new ActionCallback() {
                @Override
                public void onComplete() {
                }
            });
        }
    }

}
