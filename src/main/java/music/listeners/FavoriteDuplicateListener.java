package music.listeners;

import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.dialogs.DuplicateSongDialog;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

import java.util.ArrayList;
import java.util.List;

import app.music.entities.FavoriteEntry;
import models.SongItem;

/**
 * The answer to the duplicate dialog for the selected songs going into the favourites: 0 adds only
 * the songs not there yet, 1 adds them all. Then the selection closes.
 */
public class FavoriteDuplicateListener implements DuplicateSongDialog.SongActionListener {
    public final MusicHomeActivity activity;
    public final List songs;
    public final ArrayList dupNames;

    public FavoriteDuplicateListener(MusicHomeActivity activity, List songs, ArrayList dupNames) {
        this.activity = activity;
        this.songs = songs;
        this.dupNames = dupNames;
    }

    @Override
    public void onSongAction(int result) {
        new Thread(() -> {
            for (SongItem item : (List<SongItem>) songs) {
                if (result == 0 && dupNames.contains(item.title)) {
                    continue;
                }
                AppDatabase.getInstance(activity).getMusicDao().insertFavorite(
                        new FavoriteEntry("Fav", item.path, item.albumId, item.id));
            }
            utils.EventBusHolder.getInstance().post(new events.SelectionEvent(true));
            utils.EventBusHolder.getInstance().post(new events.PlaylistEvent(true));
        }).start();
    }
}
