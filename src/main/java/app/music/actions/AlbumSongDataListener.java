/*
 * Fills the album fragment's list once the song-data scan reports completion. The event's map from
 * album name to song list is turned into one AlbumGroup per key and appended to the fragment's
 * albums, and the list is then sorted through the fragment.
 */
package app.music.actions;

import android.util.Log;

import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;

import java.util.ArrayList;
import java.util.HashMap;

import events.AlbumLoadEvent;
import models.AlbumGroup;

/**
 * Loads album groups when song data scan completes.
 */
public class AlbumSongDataListener implements callback.Callback {

    public final AlbumFragment albumFragment;

    public AlbumSongDataListener(AlbumFragment albumFragment) {
        this.albumFragment = albumFragment;
    }

    @Override
    public final void accept(Object obj) {
        AlbumFragment albumFragment = this.albumFragment;
        AlbumLoadEvent event = (AlbumLoadEvent) obj;
        // Progress events that are not complete are ignored.
        if (event.complete) {
            Log.e("SONGDATASERCVICE", " :COMPLETE::ACTIVITY ");
            // If the adapter is not ready, the data is dropped and only a log line is written.
            if (albumFragment.adapter != null) {
                new HashMap();
                new ArrayList();
                HashMap hashMap = event.albumSongs;
                // The keys are copied into a list so they can be read by index, and each key then
                // fetches its own song list from the map.
                ArrayList arrayList = new ArrayList(hashMap.keySet());
                for (int i = 0; i < arrayList.size(); i++) {
                    // Groups are appended without clearing albums first, so any groups already in
                    // the list stay.
                    albumFragment.albums.add(new AlbumGroup((String) arrayList.get(i), (ArrayList) hashMap.get(arrayList.get(i))));
                }
                // Sorting runs once, after every group has been added.
                albumFragment.sortAlbums();
            } else {
                Log.e("SONGDATASERCVICE", " :COMPLETE::ACTIVITY111 ");
            }
        }
    }
}
