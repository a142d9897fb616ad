/*
 * Handles playlist add and update events in three ways. An event marked both updated and removed
 * strips the listed songs from one playlist. An event marked updated but not removed renames a
 * playlist and appends songs to it. Any other event starts a background task that loads one
 * playlist's songs from MediaStore.
 */
package app.music.actions;

import android.provider.MediaStore;

import events.PlaylistAddEvent;
import models.SongItem;

import com.zallalia.gfzipe.music.ui.adapter.PlaylistAdapter;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

import java.util.ArrayList;

public class PlaylistUpdateHandler implements callback.Callback {

    public final PlayListFragment playlistFragment;

    public PlaylistUpdateHandler(PlayListFragment fragment) {
        playlistFragment = fragment;
    }

    @Override
    public final void accept(Object e) {

        PlayListFragment playFragment = playlistFragment;

        PlaylistAddEvent evt = (PlaylistAddEvent) e;

        // An update event changes the in-memory adapter data only and never touches the database.
        if (evt.updated) {
            // Handle playlist update
            if (evt.removed) {

                // The playlist is found by its id. If no playlist matches, the event is dropped
                // with no change.
                PlaylistAdapter adapter = playFragment.playlistAdapter;

                // Find the playlist unique ID that changed
                int index = -1;

                for (int i = 0; i < adapter.playlists.size(); i++) {

                    if (adapter.playlists.get(i).id == evt.playlistId) {
                        index = i;
                        break;
                    }
                }

                if (index != -1) {

                    // Get its song list
                    ArrayList<SongItem> arrayList = adapter.playlists.get(index).songs;

                    // Remove deleted songs from the list
                    for (int j = 0; j < arrayList.size(); j++) {

                        // Songs are matched on their playlist-song row id, not the media id, so
                        // only the listed playlist entries are removed even when the same track
                        // appears twice.
                        int songIdInPlaylist = arrayList.get(j).playlistEntryId;

                        boolean isDeleted = false;

                        // Check if current song is part of deleted set
                        for (SongItem deletedSong : evt.songs) {
                            if (deletedSong.playlistEntryId == songIdInPlaylist) {
                                isDeleted = true;
                                break;
                            }
                        }

                        // Remove it
                        if (isDeleted) {

                            arrayList.remove(j);

                            // Stepping j back makes the loop look again at the element that slid
                            // into the removed slot. For example, with entry ids [3, 4, 5] and 3
                            // and 4 deleted, j=0 removes 3 and leaves [4, 5], j returns to 0 and
                            // removes 4, and 5 is kept.
                            j = j - 1;
                        }
                    }

                    // Save updated list
                    adapter.playlists.get(index).songs = arrayList;

                    // Only the changed row is redrawn.
                    adapter.notifyItemChanged(index);
                }

                // The return stops a removal from also running the append branch.
                return;
            }

            // === ADD SONG TO EXISTING PLAYLIST ===

            PlaylistAdapter adapter = playFragment.playlistAdapter;

            // Only the first playlist with a matching id is renamed and extended. Songs are
            // appended as given, with no duplicate check.
            for (int k = 0; k < adapter.playlists.size(); k++) {

                // Find matching playlist unique id
                if (adapter.playlists.get(k).id == evt.playlistId) {

                    // Update name
                    adapter.playlists.get(k).name = evt.name;

                    // Add received songs
                    adapter.playlists.get(k).songs.addAll(evt.songs);

                    // Refresh UI
                    adapter.notifyItemChanged(k);

                    break;
                }
            }

            // Update events end here, so only events not marked updated start a load.
            return;
        }

        // === LOAD THE PLAYLIST'S SONGS ===

        int uniqueId = evt.playlistId;
        // The column list below must name every column the load task reads from the cursor.
        String name = evt.name;

        // Columns needed to build SongItem
        String[] columns = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DATE_MODIFIED,
                MediaStore.Audio.Media.DATE_ADDED};

        // Load songs inside background thread
        Thread thread = new Thread(new LoadPlaylistSongsTask(playFragment, uniqueId, columns, name)
        );
        // The load runs on a new thread so the MediaStore queries stay off the calling thread.
        thread.start();
    }
}
