/*
 * Reacts to history-change events that report a removal. It walks the album adapter, and for every
 * album whose title equals the removed song's album it drops the song with the same id from that
 * album's list and refreshes that row. An album left with no songs is removed from the adapter,
 * and the loop index is stepped back so the album that slides into the freed slot is still
 * checked. At the end, the fragment registered as the adapter's click listener gets its
 * empty-state view switched to match how many albums remain.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.ui.adapter.AlbumAdapter;
import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;

import java.util.ArrayList;

import events.HistoryChangeEvent;
import models.AlbumGroup;
import models.SongItem;

/**
 * Removes deleted songs from album lists.
 */
public class AlbumDeleteListener implements callback.Callback {

    public final AlbumFragment albumFragment;

    public AlbumDeleteListener(AlbumFragment albumFragment) {
        this.albumFragment = albumFragment;
    }

    @Override
    public final void accept(Object obj) {
        AlbumFragment albumFragment2 = this.albumFragment;
        HistoryChangeEvent item = (HistoryChangeEvent) obj;
        // Events with added set are ignored, so only removals change the album list.
        if (!item.added) {
            AlbumAdapter albumAdapter = albumFragment2.adapter;
            int i = 0;

            for (int i2 = 0; i2 < albumAdapter.albumItems.size(); i2++) {
                // Albums are matched by exact title, so every album that shares the song's album
                // name is searched.
                if (albumAdapter.albumItems.get(i2).title.equals(item.song.album)) {
                    ArrayList<SongItem> arrayList = albumAdapter.albumItems.get(i2).songs;
                    if (arrayList != null) {
                        for (int i3 = 0; i3 < arrayList.size(); i3++) {
                            // The break means only the first song with a matching id is removed
                            // from each album.
                            if (arrayList.get(i3).id.equals(item.song.id)) {
                                arrayList.remove(i3);
                                AlbumGroup albumGroup = albumAdapter.albumItems.get(i2);
                                // the group's list may be the same instance, so copy before clearing
                                ArrayList<SongItem> remaining = new ArrayList<>(arrayList);
                                albumGroup.songs.clear();
                                albumGroup.songs.addAll(remaining);
                                albumAdapter.notifyItemChanged(i2);
                                break;
                            }
                        }
                    }
                    // The size check runs for every title-matched album, including one where no
                    // song id matched.
                    if (albumAdapter.albumItems.get(i2).songs.size() <= 0) {
                        albumAdapter.albumItems.remove(i2);
                        albumAdapter.notifyItemRemoved(i2);
                        // Example: removing index 2 of 5 moves the old index 3 into slot 2, and
                        // decrementing lets the loop's i2++ land on slot 2 again.
                        i2--;
                    }
                }
            }
            AlbumAdapter.ItemClickListener clickListener = albumAdapter.clickListener;
            if (clickListener != null) {
                // i is still 0 here, so the no-data view gets 0 (View.VISIBLE) when no albums
                // remain and 8 (View.GONE) otherwise.
                int size = albumAdapter.albumItems.size();
                ((AlbumFragment) clickListener).li_noData.setVisibility(size > 0 ? 8 : i);
            }
        }
    }
}
