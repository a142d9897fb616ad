/*
 * Applies a HistoryChangeEvent to the artist list, except when the event marks a deleted playlist.
 * The song is removed from each group whose title equals its artist. Groups left with no songs are
 * dropped, and the no-data view is shown or hidden from the final item count.
 */
package app.music.actions;

import android.widget.LinearLayout;

import com.zallalia.gfzipe.music.ui.adapter.ArtistAdapter;
import com.zallalia.gfzipe.music.ui.fragment.ArtistFragment;
import events.HistoryChangeEvent;
import callback.Callback;
import models.AlbumGroup;
import models.SongItem;

import java.util.ArrayList;
import java.util.Objects;

public class ArtistSongRemovedListener implements Callback {
    public final ArtistFragment artistFragment;
    public ArtistSongRemovedListener(ArtistFragment artistFragment) {
        this.artistFragment = artistFragment;
    }
    @Override
    public final void accept(Object obj) {
        HistoryChangeEvent historyChangeEvent = (HistoryChangeEvent) obj;
        Objects.requireNonNull(this.artistFragment);
        if (!historyChangeEvent.playlistDeleted) {
            ArtistAdapter artistAdapter = this.artistFragment.adapter;
            // Holds the visibility for the no-data layout: it stays 0 (View.VISIBLE) when no
            // groups are left, and becomes 8 (View.GONE) otherwise.
            int i = 0;
            for (int i2 = 0; i2 < artistAdapter.items.size(); i2++) {
                // A group matches when its name equals the event item's artist. Within that group,
                // only the first song with the same path is removed.
                if (artistAdapter.items.get(i2).title.equals(historyChangeEvent.song.artist)) {
                    ArrayList<SongItem> arrayList = artistAdapter.items.get(i2).songs;
                    if (arrayList != null) {
                        int i3 = 0;
                        while (true) {
                            if (i3 >= arrayList.size()) {
                                break;
                            } else if (arrayList.get(i3).path.equals(historyChangeEvent.song.path)) {
                                // Removing by index drops exactly one song here, and the break
                                // below stops the search once that removal is made.
                                arrayList.remove(i3);
                                AlbumGroup albumGroup = artistAdapter.items.get(i2);
                                // the group's list is the same instance, so copy before clearing
                                ArrayList<SongItem> remaining = new ArrayList<>(arrayList);
                                albumGroup.songs.clear();
                                albumGroup.songs.addAll(remaining);
                                artistAdapter.notifyItemChanged(i2);
                                break;
                            } else {
                                i3++;
                            }
                        }
                    }
                    // Groups that become empty are removed at once so the adapter never shows an
                    // artist with zero songs.
                    if (artistAdapter.items.get(i2).songs.size() <= 0) {
                        artistAdapter.items.remove(i2);
                        artistAdapter.notifyItemRemoved(i2);
                        // Steps back so that the group shifted into this index is checked next.
                        // For example, with groups [A, B, C], emptying B at index 1 makes C index
                        // 1, and the step back revisits index 1.
                        i2--;
                    }
                }
            }
            if (artistAdapter.listener != null) {
                int size = artistAdapter.items.size();
                // The adapter's listener is cast to ArtistFragment to reach its no-data layout; a
                // listener of another type throws ClassCastException.
                LinearLayout linearLayout = ((ArtistFragment) artistAdapter.listener).li_noData;
                if (size > 0) {
                    i = 8;
                }
                linearLayout.setVisibility(i);
            }
        }
    }
}
