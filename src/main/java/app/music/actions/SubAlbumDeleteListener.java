/*
 * Removes a deleted song from the sub-album song list when a history-change event reports a
 * removal. The first adapter entry with a matching id is removed and its row animated out. The
 * fragment registered as the adapter's click listener then rewrites its header with the adapter's
 * new item count.
 */
package app.music.actions;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.ui.adapter.SubAlbumSongsAdapter;
import com.zallalia.gfzipe.music.ui.fragment.MusicSubAlbumFragment;

import events.HistoryChangeEvent;

/**
 * Removes deleted songs from the sub-album list.
 */
public class SubAlbumDeleteListener implements callback.Callback {

    public final MusicSubAlbumFragment subAlbumFragment;

    public SubAlbumDeleteListener(MusicSubAlbumFragment subAlbumFragment) {
        this.subAlbumFragment = subAlbumFragment;
    }

    @Override
    public final void accept(Object obj) {
        MusicSubAlbumFragment subAlbumFragment2 = this.subAlbumFragment;
        HistoryChangeEvent item = (HistoryChangeEvent) obj;
        // Events that report an addition are ignored.
        if (!item.added) {
            SubAlbumSongsAdapter subAlbumSongsAdapter = subAlbumFragment2.adapter;
            for (int i = 0; i < subAlbumSongsAdapter.songs.size(); i++) {
                // Null slots in the adapter's list are skipped, so only real songs are compared by
                // id.
                if (subAlbumSongsAdapter.songs.get(i) != null && subAlbumSongsAdapter.songs.get(i).id.equals(item.song.id)) {
                    subAlbumSongsAdapter.songs.remove(i);
                    subAlbumSongsAdapter.notifyItemRemoved(i);
                    // The break removes just the first match, which also keeps the loop from
                    // reading past the removed index.
                    break;
                }
            }
            SubAlbumSongsAdapter.ClickListener clickListener = subAlbumSongsAdapter.clickListener;
            if (clickListener != null) {
                MusicSubAlbumFragment musicSubAlbumFragment = (MusicSubAlbumFragment) clickListener;
                // The header is the number followed by the space_songs string resource, so 12
                // remaining songs give "12" plus that text.
                musicSubAlbumFragment.txt_sub_header.setText(musicSubAlbumFragment.adapter.getItemCount() + musicSubAlbumFragment.getString(R.string.space_songs));
            }
        }
    }
}
