package app.music.actions;

import app.music.entities.FavoriteEntry;
import models.SongItem;

import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.dialogs.DuplicateSongDialog;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

import java.util.List;

public class FavouriteAddListener implements DuplicateSongDialog.SongActionListener {

    public final List songs;
    public final List skipPaths;
    public final PlayListFragment playlistFragment;

    /**
     * Constructor for favorite song addition listener.
     * Passes songs, duplicates, and fragment context.
     */
    public FavouriteAddListener(PlayListFragment playListFragment, List mergedSongs, List duplicatePaths) {
        this.playlistFragment = playListFragment;
        this.songs = mergedSongs;
        this.skipPaths = duplicatePaths;
    }

    /**
     * Inserts on a new thread. Action 0 skips songs named in skipPaths; any other value adds all songs.
     */
    @Override
    public void onSongAction(int action) {
        new Thread(new Runnable() {

            public void run() {
                // Iterate through selected/merged song list
                for (SongItem song : (List<SongItem>) songs) {

                    // Skip song if option is "skip" and song already exists
                    if (action == 0 && skipPaths.contains(song.displayName)) {
                        continue;
                    }

                    // Every favourite row gets the same fixed name "Fav". No event is posted after
                    // inserting.
                    FavoriteEntry favoriteEntry = new FavoriteEntry("Fav", song.path, song.albumId, song.id);

                    AppDatabase.getInstance(playlistFragment.getContext()).getMusicDao().insertFavorite(favoriteEntry);
                }
            }
        }).start();
    }
}
