/*
 * Runs on the UI thread after PlaylistSongCheckTask finds songs already in the target playlist. It
 * shows a DuplicateSongDialog listing those duplicate names. The dialog's PlaylistCopyListener
 * receives the fragment, the full chosen song list, the duplicates and the target entry.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.dialogs.DuplicateSongDialog;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DuplicateSongDialogShower implements Runnable {
    public final PlaylistSongCheckTask checkTask;
    public final ArrayList duplicates;
    public DuplicateSongDialogShower(PlaylistSongCheckTask checkTask, ArrayList duplicates) {
        this.checkTask = checkTask;
        this.duplicates = duplicates;
    }
    @Override
    public void run(){
    // The fragment and the song list are read through the check task's listener, so they are the
    // same objects that the check ran against.
    PlayListFragment playListFragment = checkTask.playlistAddSongsListener.playlistFragment;
    ArrayList arrayList = duplicates;
    List list = checkTask.playlistAddSongsListener.songs;
    Objects.requireNonNull(playListFragment);
        new DuplicateSongDialog(playListFragment.getActivity(), arrayList, new PlaylistCopyListener(playListFragment, list, arrayList, checkTask.entry)).show();
                }
}
