/*
 * Receives song data events for the song fragment and, once an event is marked completed, appends
 * its songs to the fragment's list and re-sorts it.
 */
package app.music.actions;

import android.util.Log;

import com.zallalia.gfzipe.music.ui.fragment.SongFragment;

import callback.Callback;
import events.SongDataEvent;

public class SongDataReceiver implements Callback<SongDataEvent> {

    private final SongFragment fragment;

    public SongDataReceiver(SongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(SongDataEvent response) {
        if (response.completed) {
            Log.e("SONGDATASERCVICE", " :COMPLETE::ACTIVITY ");
            // With no adapter yet, the event's songs are not added and only a log line is written.
            if (fragment.songsAdapter != null) {
                fragment.songs.addAll(response.songs);
                fragment.sortSongs();
            } else {
                Log.e("SONGDATASERCVICE", " :COMPLETE::ACTIVITY111 ");
            }
        }
    }
}
