/*
 * Removes one song, matched by id against the song in a HistoryChangeEvent, from every playlist
 * held by a PlaylistAdapter and from the music database. run() edits the in-memory lists directly
 * and hands each row refresh and count report to the main thread through runOnUiThread, so
 * adapter.context must be an AppCompatActivity.
 */
package com.zallalia.gfzipe.music.ui.adapter;

import com.zallalia.gfzipe.music.database.models.AppDatabase;

import app.music.actions.PlaylistEmptyStateListener;

import events.HistoryChangeEvent;

import androidx.appcompat.app.AppCompatActivity;

public class PlaylistSongRemover implements Runnable {
    public final HistoryChangeEvent event;
    public final PlaylistAdapter adapter;
    public PlaylistSongRemover(PlaylistAdapter adapter , HistoryChangeEvent event){
        this.adapter = adapter;
        this.event = event;
    }

    public void run() {

        for (int i = 0; i < adapter.playlists.size(); i++) {
            if (adapter.playlists.get(i).songs != null) {
                for (int j = 0; j < adapter.playlists.get(i).songs.size(); j++) {
                    String id = adapter.playlists.get(i).songs.get(j).id;
                    if (id.equals(event.song.id)) {
                        // The database delete is issued once per match, so a song found in three
                        // playlists triggers three deleteSong calls with the same id, album and
                        // artist.
                        AppDatabase.getInstance(adapter.context).getMusicDao().deleteSong(event.song.id, event.song.album, event.song.artist);
                        adapter.playlists.get(i).songs.remove(j);
                        // Copied into a final local because the anonymous Runnable can only
                        // capture effectively final variables, and i keeps changing.
                        final int counter = i;
                        ((AppCompatActivity)adapter.context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(counter);
                                if (adapter.clickListener != null) {
                                    final int size = adapter.playlists.size();
                                    ((PlaylistEmptyStateListener)adapter.clickListener).onPlaylistCountChanged(size);
                                }
                            }
                        });
                        // Stepping back re-checks the element that shifted into slot j: for [a, x,
                        // x] a match at j=1 leaves [a, x], and the loop's ++j returns to index 1
                        // to find the second x.
                        --j;
                    }
                }
            }
        }

    }
}
