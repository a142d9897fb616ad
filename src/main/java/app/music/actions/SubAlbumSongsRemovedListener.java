/*
 * Drops songs from the sub-album list when a playlist event reports them removed, then rewrites
 * the header with the new song count. Only events flagged both updated and removed are handled,
 * and only while the fragment's albumType is 0.
 */
package app.music.actions;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.ui.adapter.SubAlbumSongsAdapter;
import com.zallalia.gfzipe.music.ui.fragment.MusicSubAlbumFragment;

import callback.Callback;
import events.PlaylistAddEvent;
import models.SongItem;

public class SubAlbumSongsRemovedListener implements Callback<PlaylistAddEvent> {

    private final MusicSubAlbumFragment fragment;

    public SubAlbumSongsRemovedListener(MusicSubAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(PlaylistAddEvent event) {
        if (fragment.albumType == 0 && event.updated) {
            if (event.removed) {
                //Remove songs
                SubAlbumSongsAdapter adapter = fragment.adapter;
                for (int i = 0; i < adapter.songs.size(); i++) {
                    int id = adapter.songs.get(i).playlistEntryId;
                    boolean shouldRemove = false;
                    // A row goes if any event song has the same playlistEntryId; example: rows
                    // with ids 4, 7, 9 and event [7] remove index 1, step back to 0, then check 9
                    // at index 1.
                    for (SongItem item : event.songs) {
                        if (item.playlistEntryId == id) {
                            shouldRemove = true;
                        }
                    }
                    if (shouldRemove) {
                        adapter.songs.remove(i);
                        adapter.notifyItemRemoved(i);
                        // step back so the element shifted into this index is checked too
                        --i;
                    }
                }
                // The header is the adapter's item count followed by the space_songs string.
                fragment.txt_sub_header.setText(adapter.getItemCount() + fragment.getString(R.string.space_songs));
            }
        }
    }
}
