/*
 * Carries out the song actions handed over by the option dialogs: deleting songs from the device,
 * showing a song's details, and adding one song to the favourites or to a playlist. All database
 * work goes through the PlaylistDao from AppDatabase and must stay off the UI thread. deleteSongs
 * starts its own thread, while the two add methods expect a background caller and switch to the UI
 * thread only for the duplicate toast. Changes are posted on the shared event bus.
 */
package app.music.helpers;

import android.app.Dialog;
import android.content.ContentUris;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.database.models.AppDatabase;

import java.io.File;
import java.util.ArrayList;

import app.gallery.helpers.DialogStyleUtils;
import app.gallery.helpers.DialogWindowUtils;
import app.music.entities.FavoriteEntry;
import app.music.entities.PlaylistEntry;
import app.music.entities.PlaylistSongEntry;
import callbacks.ActionCallback;
import dao.PlaylistDao;
import events.HistoryChangeEvent;
import events.PlaylistAddEvent;
import models.SongItem;
import musicstate.SelectionState;
import utils.EventBusHolder;

/**
 * The song actions the option dialogs hand over: delete from the device, show the details, add to
 * the favourites or to a playlist.
 */
public final class PlaylistOps {
    private PlaylistOps() {
    }

    /**
     * Asks first; on OK deletes the songs from the device and from the favourites, the playlists
     * and the history, tells every list, then calls back on the UI thread.
     */
    public static void deleteSongs(final AppCompatActivity activity, final ArrayList<SongItem> songs,
            final ActionCallback callback) {
        final Dialog dialog = new Dialog(activity, R.style.WideDialog);
        TextView title = (TextView) DialogStyleUtils.styleDialogView(0,
                DialogWindowUtils.configureDialog(dialog, 1, true, R.layout.dialog_delete, true), dialog, 17,
                R.id.txtdialogtitle);
        title.setText(R.string.title_delete_songs);
        dialog.show();
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogCancelListener(dialog));
        // Nothing is deleted until OK is tapped, and the dialog is dismissed before the deletion
        // thread starts.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dialog.dismiss();
            new Thread(() -> {
                PlaylistDao dao = AppDatabase.getInstance(activity).getMusicDao();
                for (SongItem song : songs) {
                    // song.id must be a numeric MediaStore id; Long.parseLong throws otherwise,
                    // which ends the thread before the callback runs.
                    activity.getContentResolver().delete(ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(song.id)), null, null);
                    // The three DAO calls clear the app's stored records for this song, keyed by
                    // id and, for favourites, also by path.
                    dao.deleteSong(song.id, song.album, song.artist);
                    dao.deleteFavorite(song.id, song.path);
                    dao.deleteSongHistory(song.id);
                    // The shared song list and the bus are updated song by song, so a failure
                    // midway leaves the earlier songs already removed and announced.
                    SelectionState.allSongs.remove(song);
                    HistoryChangeEvent event = new HistoryChangeEvent(false, 0, null);
                    event.song = song;
                    EventBusHolder.getInstance().post(event);
                }
                // The callback runs once, on the UI thread, only after every song has been
                // handled.
                activity.runOnUiThread(callback::onComplete);
            }).start();
        });
    }

    /** Shows the song's album, artist, length, size and path. */
    public static void applyToSong(AppCompatActivity activity, SongItem song) {
        // Milliseconds become whole seconds: a duration of "185000" gives 185, shown as 185/60 = 3
        // and 185%60 = 5 padded, so "3:05".
        long seconds = Long.parseLong(song.duration) / 1000;
        // The size is read from the file on disk rather than song.size; File.length gives 0 when
        // the file no longer exists.
        new AlertDialog.Builder(activity)
                .setTitle(song.title)
                .setMessage(activity.getString(R.string.song_details, song.album, song.artist,
                        seconds / 60 + ":" + String.format("%02d", seconds % 60),
                        Formatter.formatFileSize(activity, new File(song.path).length()), song.path))
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** Off the UI thread: adds the song to the favourites unless it is there already. */
    public static void addToFavourites(SongItem song, AppCompatActivity activity) {
        PlaylistDao dao = AppDatabase.getInstance(activity).getMusicDao();
        // A song already stored with the same id and path counts as a duplicate, so the user is
        // told and nothing is inserted.
        if (!dao.findFavorites(song.id, song.path).isEmpty()) {
            alreadyAdded(activity);
            return;
        }
        // Favourites are stored under the fixed playlist name "Fav".
        dao.insertFavorite(new FavoriteEntry("Fav", song.path, song.albumId, song.id));
    }

    /** Off the UI thread: adds the song to the playlist unless it is there already. */
    public static void addToPlaylist(PlaylistEntry playlist, SongItem song, AppCompatActivity activity) {
        PlaylistDao dao = AppDatabase.getInstance(activity).getMusicDao();
        // The duplicate check is limited to this playlist, so one song can still be in several
        // playlists.
        if (!dao.findPlaylistSongs(playlist.id, song.id, song.path).isEmpty()) {
            alreadyAdded(activity);
            return;
        }
        // A copy is made so the new entry id is set on it and not on the caller's song.
        SongItem entry = new SongItem(song.displayName, song.album, song.artist, song.path, song.file, song.title,
                song.duration, song.albumId, song.size, song.dateModified, song.id, song.albumArtUri);
        // The row id returned by the insert is narrowed to int and kept; the remove-from-playlist
        // action later deletes by it.
        entry.playlistEntryId = (int) dao.insertPlaylistSong(new PlaylistSongEntry(playlist.id, playlist.playlistName, song.path, song.albumId, song.id));
        ArrayList<SongItem> added = new ArrayList<>();
        added.add(entry);
        PlaylistAddEvent event = new PlaylistAddEvent(playlist.id, playlist.playlistName, added);
        event.updated = true;
        EventBusHolder.getInstance().post(event);
    }

    private static void alreadyAdded(AppCompatActivity activity) {
        // Toasts must be shown on the UI thread, and both add methods run off it.
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.song_already_added, Toast.LENGTH_LONG).show());
    }
}
