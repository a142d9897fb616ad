/*
 * Tells the PlaylistAdapter that the row at its maxSelected index was removed, then reports
 * adapter.playlists.size() to clickListener, which must implement PlaylistEmptyStateListener or
 * the cast throws.
 */
package com.zallalia.gfzipe.music.ui.adapter;

import app.music.actions.PlaylistEmptyStateListener;

public class PlaylistRefreshTask implements Runnable {
    public final PlaylistAdapter adapter;
    public PlaylistRefreshTask(PlaylistAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void run() {
        adapter.notifyItemRemoved(adapter.maxSelected);
        if (adapter.clickListener != null) {
            final int size = adapter.playlists.size();
            ((PlaylistEmptyStateListener)adapter.clickListener).onPlaylistCountChanged(size);
        }
    }
}
