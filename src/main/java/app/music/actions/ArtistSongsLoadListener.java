/*
 * Turns a completed SongLoadEvent into artist groups. Each key of the event's map becomes the
 * title of an AlbumGroup holding that key's song list, and each group is appended to the
 * fragment's artist list, which is then sorted. Events that are not complete are ignored, and when
 * the fragment has no adapter only a log line is written.
 */
package app.music.actions;

import android.util.Log;

import com.zallalia.gfzipe.music.ui.fragment.ArtistFragment;
import events.SongLoadEvent;
import callback.Callback;
import models.AlbumGroup;
import models.SongItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ArtistSongsLoadListener implements Callback {
    public final ArtistFragment artistFragment;

    public ArtistSongsLoadListener(ArtistFragment artistFragment) {
        this.artistFragment = artistFragment;
    }

    @Override
    public final void accept(Object obj) {
        final HashMap<String, ArrayList<SongItem>> hashMap = ((SongLoadEvent) obj).songs;
        Objects.requireNonNull(this.artistFragment);
        if (((SongLoadEvent) obj).completed) {
            Log.e("SONGDATASERCVICE", " :COMPLETE::ACTIVITY ");
            if (this.artistFragment.adapter != null) {
                new HashMap();
                new ArrayList();
                ArrayList<String> arrayList = new ArrayList<>(hashMap.keySet());
                ArrayList<String> arrayList2 = new ArrayList<>(hashMap.keySet());
                for (int i = 0; i < arrayList2.size(); i++) {
                    // Appends without clearing, so groups already in the fragment's list stay
                    // there alongside the new ones.
                    this.artistFragment.artists.add(new AlbumGroup(arrayList2.get(i), hashMap.get(arrayList2.get(i))));
                }
                // HashMap key order is unspecified, so sorting here is what fixes the order shown.
                this.artistFragment.sortArtists();
                return;
            }
            Log.e("SONGDATASERCVICE", " :COMPLETE::ACTIVITY111 ");
        }
    }
}
