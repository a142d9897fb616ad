/*
 * Handles the playlist choice made for a whole album's songs: type 1 opens the create-playlist
 * dialog, type 2 adds them to favorites and type 3 adds them to an existing playlist. Types 2 and
 * 3 do their database lookups on a new thread and return to the UI thread only to show a dialog.
 * In both, a single song already present stops the direct inserts and hands the duplicate names to
 * a dialog whose callback decides. Any other type does nothing.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.CreatePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.DuplicateSongDialog;
import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;

import utils.EventBusHolder;
import app.music.entities.FavoriteEntry;
import app.music.entities.PlaylistEntry;
import app.music.entities.PlaylistSongEntry;
import events.PlaylistAddEvent;
import models.SongItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumPlaylistChoiceListener implements ChoosePlayListDialog.PlayListSelectListener {

    private final AlbumFragment fragment;
    /**
     * The songs to add; the nested task reads this same list through its parent, since the
     * constructor keeps the reference rather than a copy.
     */
    private final List<SongItem> songs;

    public AlbumPlaylistChoiceListener(AlbumFragment fragment, List<SongItem> songs){
        this.fragment = fragment;
        this.songs = songs;
    }

    @Override
    public void onPlayListSelected(int playListType, PlaylistEntry playList) {
        if (playListType == 1) {
            // Type 1 gives the create dialog its own ArrayList copy of the songs.
            ArrayList<SongItem> songList = new ArrayList<>();
            songList.addAll(songs);
            CreatePlayListDialog createPlayListDialog = new CreatePlayListDialog(fragment.getActivity(), songList, null);
            createPlayListDialog.show();
        } else if (playListType == 2) {
            // add to favorite
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Collects display names of songs that already have a favorite row for their
                    // id and path; example: songs A, B, C with B saved gives [B], which sends all
                    // three to the duplicate dialog and inserts none here.
                    ArrayList<String> duplicates = new ArrayList<>();
                    //Check for Duplicates
                    for (SongItem song : songs) {
                        List<FavoriteEntry> favoriteEntries = AppDatabase.getInstance(fragment.getActivity()).getMusicDao().
                                findFavorites(song.id, song.path);
                        if (favoriteEntries != null && favoriteEntries.size() > 0) {
                            duplicates.add(song.displayName);
                        }
                    }
                    if (duplicates.size() > 0) {
                        // This code runs on the worker thread, so the dialog is built and shown
                        // through runOnUiThread.
                        fragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Show Duplicate List Dialog
                                DuplicateSongDialog duplicateSongDialog = new DuplicateSongDialog(fragment.getActivity(), duplicates, new FavoriteSongsCallback(fragment, songs, duplicates));
                                duplicateSongDialog.show();
                            }
                        });
                    } else {
                        // No duplicates: every song is inserted with the label "Fav" and its path,
                        // album id and id.
                        for (SongItem song : songs) {
                            FavoriteEntry favoriteEntry = new FavoriteEntry("Fav", song.path, song.albumId, song.id);
                            AppDatabase.getInstance(fragment.getContext()).getMusicDao().insertFavorite(favoriteEntry);
                        }
                    }
                }
            });
            thread.start();
        } else if (playListType == 3) {
            //Add to Existing Playlist
            final Thread thread = new Thread(new AlbumFavoritesTask(this, playList));
            // Type 3 runs the same duplicate check against the chosen playlist on its own thread.
            thread.start();
        }
    }

    /**
     * Background task for type 3; it reaches the fragment and songs through the parent listener
     * and keeps the playlist given at selection.
     */
    static class AlbumFavoritesTask implements Runnable {

        private final AlbumPlaylistChoiceListener parent;
        private final PlaylistEntry playList;

        public AlbumFavoritesTask(AlbumPlaylistChoiceListener parent, PlaylistEntry playList) {
            this.parent = parent;
            this.playList = playList;
        }

        @Override
        public void run() {
            // Names of songs the chosen playlist already holds, matched by playlist id, song id
            // and path.
            ArrayList<String> duplicateSongsName = new ArrayList<>();
            //Check for Duplicates
            for (SongItem song : parent.songs) {
                List<PlaylistSongEntry> favoriteEntries = AppDatabase.getInstance(parent.fragment.getActivity()).getMusicDao().
                        findPlaylistSongs(playList.id, song.id, song.path);
                if (favoriteEntries != null && favoriteEntries.size() > 0) {
                    duplicateSongsName.add(song.displayName);
                }
            }
            if (duplicateSongsName.size() > 0) {
                // With any duplicate nothing is inserted here; the dialog task carries the names
                // and the playlist on to its callback.
                parent.fragment.getActivity().runOnUiThread(new AlbumDuplicateDialogTask(this, duplicateSongsName));
            } else {
                // Otherwise every song becomes a playlist row carrying the playlist's id and name.
                for (SongItem song : parent.songs) {
                    PlaylistSongEntry playlistSongEntry = new PlaylistSongEntry(playList.id,
                            playList.playlistName, song.path, song.albumId, song.id);
                    AppDatabase.getInstance(parent.fragment.getContext()).getMusicDao().insertPlaylistSong(playlistSongEntry);
                }
                // The event gets its own copy of the songs and is flagged updated before posting;
                // it is posted only on this no-duplicate path, not after the dialog.
                ArrayList songList = new ArrayList<>();
                songList.addAll(parent.songs);
                PlaylistAddEvent event = new PlaylistAddEvent(playList.id, playList.playlistName, songList);
                event.updated = true;
                EventBusHolder.getInstance().post(event);
            }
        }

        /**
         * Runs on the UI thread and builds the duplicate dialog with a callback given the
         * fragment, all songs, the duplicate names and the playlist.
         */
        static class AlbumDuplicateDialogTask implements Runnable {

            private final AlbumFavoritesTask task;
            private final ArrayList<String> duplicateSongsName;

            public AlbumDuplicateDialogTask(AlbumFavoritesTask task, ArrayList<String> duplicateSongsName) {
                this.task = task;
                this.duplicateSongsName = duplicateSongsName;
            }

            @Override
            public void run() {
                //Show Duplicate List Dialog
                DuplicateSongDialog duplicateSongDialog = new DuplicateSongDialog(task.parent.fragment.getActivity(),
                        duplicateSongsName, new AlbumDuplicateSongsCallback(
                        task.parent.fragment,
                        task.parent.songs,
                        duplicateSongsName, task.playList));

                duplicateSongDialog.show();
            }
        }
    }
}
