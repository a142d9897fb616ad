/*
 * Handles the duplicate-song dialog when an album's songs are added to favorites. On a background
 * thread it inserts one "Fav" FavoriteEntry per song, skipping songs named in existingPaths when
 * the action is 0. No event is posted afterwards.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.dialogs.DuplicateSongDialog;
import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;

import app.music.entities.FavoriteEntry;
import models.SongItem;

import java.util.List;

public class FavoriteSongsCallback implements DuplicateSongDialog.SongActionListener {
    public final AlbumFragment fragment;
    public final List<SongItem> songs;
    public final List<String> existingPaths;

    public FavoriteSongsCallback(
            AlbumFragment fragment,
            List<SongItem> songs,
            List<String> existingPaths
    ) {
        this.fragment = fragment;
        this.songs = songs;
        this.existingPaths = existingPaths;
    }

    @Override
    public void onSongAction(int action) {
        // Inserts run on a new worker thread that nobody waits for, and failures are not reported
        // back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (SongItem song : songs) {
                    // Action 0 skips the songs named as present. Other actions insert every song again.
                    if (action == 0 && existingPaths.contains(song.displayName)) {
                        continue;
                    }
                    // The database is fetched through the fragment's context on every pass, so
                    // that context must be available while the loop runs.
                    AppDatabase.getInstance(fragment.getContext()).getMusicDao().insertFavorite(
                            new FavoriteEntry(
                                    "Fav",
                                    song.path,
                                    song.albumId,
                                    song.id
                            )
                    );
                }
            }
        }).start();
    }
}
