/*
 * Shows the user's playlists in a recycler view, either as a two-column grid or as a list
 * depending on a stored preference, with a top row for sorting and for switching the layout.
 * onCreateView binds the views and subscribes to PlaylistAddEvent, HistoryChangeEvent and
 * SelectionEvent on the shared event bus. It then starts a thread running PlaylistSongLoader with
 * a set of column names. sortPlaylists orders the shared playlists list by the stored sort choice,
 * keeps a header entry with id 0 at index 0 and hands the list to the adapter. onDestroyView drops
 * the subscriptions, which are keyed by the fragment.
 */
package com.zallalia.gfzipe.music.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.ui.adapter.PlaylistAdapter;


import models.Playlist;
import models.SongItem;

import events.HistoryChangeEvent;
import events.PlaylistAddEvent;
import events.SelectionEvent;

import java.util.ArrayList;
import java.util.Collections;

import app.music.actions.CreatePlaylistClickListener;
import app.music.actions.PlayListErrorHandler;
import app.music.actions.ConfirmActionClickListener;
import app.music.actions.PlayListErrorHandler2;
import app.music.actions.ShuffleClickListener;
import app.music.actions.SizeComparator;
import app.music.actions.PlayListSpanLookup;
import app.music.actions.FolderNameComparator;
import app.music.actions.PlayListFragmentHandler;
import app.music.actions.FolderSizeComparator;
import app.music.actions.PlaylistEmptyStateListener;
import app.music.actions.PlayListLoadErrorHandler;
import app.music.actions.PlaylistAdapterListener;
import app.music.actions.PlaylistLayoutToggleListener;
import app.music.actions.PlaylistAdapterListener2;
import app.music.actions.PlaylistSongLoader;
import app.music.actions.PlaylistUpdateHandler;
import app.music.actions.PlaylistSelectAllHandler;
import app.music.actions.SortDialogClickListener;
import app.music.actions.PlaylistItemHandler;
import app.music.actions.PlaylistNameComparator;

import app.gallery.helpers.ObservableUtils;

import album.GridSpacingDecoration;
import prefs.SortPreferences;

import utils.EventBusHolder;

import rx.schedulers.Schedulers;

public class PlayListFragment extends Fragment {

    /**
     * Id that marks the header entry at index 0 of playlists; toggleHeader inserts a Playlist with
     * this id and removes one that carries it.
     */
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.add_playlist_fab)
    public FloatingActionButton add_playlist_fab;
    public AppDatabase database;
    @BindView(R.id.dataLayout)
    public LinearLayout dataLayout;
    @BindView(R.id.img_listGrid)
    public ImageView img_listGrid;
    @BindView(R.id.img_sort_icon)
    public ImageView img_sort_icon;
    @BindView(R.id.li_fav_playlist)
    public LinearLayout li_fav_playlist;
    @BindView(R.id.li_history_playlist)
    public LinearLayout li_history_playlist;
    @BindView(R.id.li_sort)
    public LinearLayout li_sort;
    @BindView(R.id.li_top)
    public LinearLayout li_top;
    @BindView(R.id.noDtaLayout)
    public LinearLayout noDtaLayout;
    public PlaylistAdapter playlistAdapter;
    /**
     * After sortPlaylists the adapter holds this same list by reference. onCreateView replaces it
     * with a fresh empty list before the loader thread starts.
     */
    public ArrayList<Playlist> playlists = new ArrayList<>();
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    @BindView(R.id.rvSongData)
    public RecyclerView rvSongData;
    @BindView(R.id.txt_songsCount)
    public TextView txt_songsCount;
    @BindView(R.id.txt_sortType)
    public TextView txt_sortType;
    /**
     * Read from shared preferences in onCreateView, where it picks the layout manager, the adapter
     * mode and the toggle icon.
     */
    public boolean isGridMode = true;

    // The entry with id 0 at the top of the list is the header item.
    public void toggleHeader(boolean showHeader) {
        // An empty list gets no header, so it stays empty and sortPlaylists can show the
        // empty-state layout.
        if (playlists.size() <= 0) {
            return;
        }
        // Only index 0 is checked, so repeated calls change the list once. With ids [5, 7] and
        // showHeader true the list becomes [0, 5, 7], and a second call sees id 0 and leaves it
        // unchanged.
        if (!showHeader) {
            if (playlists.get(0).id == DEFAULT_VALUE) {
                playlists.remove(0);
            }
        } else if (playlists.get(0).id != DEFAULT_VALUE) {
            playlists.add(0, new Playlist(0, -1, "", new ArrayList<SongItem>()));
        }
    }

    public void sortPlaylists() {
        // The header is taken out before sorting so the comparators never move it, and it is put
        // back at index 0 afterwards. If the header was the only entry, removing it leaves the
        // list empty and toggleHeader(true) adds nothing back.
        toggleHeader(false);
        int intValue = SortPreferences.getArtistSortOrder(getActivity());
        // Sort order values 0 to 3 each pick a comparator, and any other value keeps the order as
        // loaded. updateSortIndicator also labels values 4 and 5, which get no sorting here.
        if (intValue == 0) {
            Collections.sort(playlists, FolderNameComparator.INSTANCE);
        } else if (intValue == 1) {
            Collections.sort(playlists, PlaylistNameComparator.instance);
        } else if (intValue == 2) {
            Collections.sort(playlists, FolderSizeComparator.INSTANCE);
        } else if (intValue == 3) {
            Collections.sort(playlists, SizeComparator.instance);
        }
        toggleHeader(true);
        // The adapter receives the same list object. Its layout flag comes from a second
        // preference read through SortPreferences.getSortOrder.
        PlaylistAdapter playlistAdapter2 = playlistAdapter;
        ArrayList<Playlist> arrayList = playlists;
        playlistAdapter2.isGridLayout = SortPreferences.getSortOrder(getContext());
        playlistAdapter2.playlists = arrayList;
        playlistAdapter2.notifyDataSetChanged();
        progress_bar.setVisibility(View.GONE);
        // Checked after the header is restored; a list that held only the header was emptied above
        // and ends in the empty-state branch.
        if (playlists.size() > 0) {
            noDtaLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            return;
        }
        noDtaLayout.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
    }

    public void updateSortIndicator() {
        ImageView imageView;
        Drawable drawable;
        // Values come in pairs: 0 and 1 show R.string.name, 2 and 3 show R.string.songcount, and 4
        // and 5 show R.string.albumcount. Even values set the iv_music_sort drawable and odd
        // values the trans drawable. Any other value returns with the text and icon left as they
        // were.
        int intValue = SortPreferences.getArtistSortOrder(getContext());
        if (intValue == 0) {
            txt_sortType.setText(getString(R.string.name));
            imageView = this.img_sort_icon;
            Context context = getContext();
            drawable = context.getDrawable(R.drawable.iv_music_sort);
        } else if (intValue == 1) {
            txt_sortType.setText(getString(R.string.name));
            imageView = this.img_sort_icon;
            Context context = getContext();
            drawable = context.getDrawable(R.drawable.trans);
        } else if (intValue == 2) {
            txt_sortType.setText(getString(R.string.songcount));
            imageView = this.img_sort_icon;
            Context context = getContext();
            drawable = context.getDrawable(R.drawable.iv_music_sort);
        } else if (intValue == 3) {
            txt_sortType.setText(getString(R.string.songcount));
            imageView = this.img_sort_icon;
            Context context = getContext();
            drawable = context.getDrawable(R.drawable.trans);
        } else if (intValue == 4) {
            txt_sortType.setText(getString(R.string.albumcount));
            imageView = this.img_sort_icon;
            Context context = getContext();
            drawable = context.getDrawable(R.drawable.iv_music_sort);
        } else if (intValue == 5) {
            txt_sortType.setText(getString(R.string.albumcount));
            imageView = this.img_sort_icon;
            Context context = getContext();
            drawable = context.getDrawable(R.drawable.trans);
        } else {
            return;
        }
        imageView.setImageDrawable(drawable);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_playlist, viewGroup, false);
        ButterKnife.bind(this, inflate);
        // Mode 0 is Context.MODE_PRIVATE, and the grid flag defaults to true when the key has
        // never been written.
        isGridMode = getContext().getSharedPreferences("my_file_manager_music", 0).getBoolean("PREF_MUSIC_PLAYLIST_ISGRID", true);
        database = AppDatabase.getInstance(getContext());
        li_top.setVisibility(View.VISIBLE);
        // Each subscription is registered under this fragment so that onDestroyView can remove all
        // three with one call. Errors go to the handler passed as the second argument of
        // subscribe.
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(PlaylistAddEvent.class).subscribeOn(Schedulers.io())).subscribe(new PlaylistUpdateHandler(this), PlayListLoadErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(HistoryChangeEvent.class).subscribeOn(Schedulers.io())).subscribe(new PlaylistItemHandler(this), PlayListErrorHandler2.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(SelectionEvent.class).subscribeOn(Schedulers.io())).subscribe(new PlaylistSelectAllHandler(this), PlayListErrorHandler.instance));
        if (isGridMode) {
            // Two spans per row; PlayListSpanLookup decides how many spans each position takes.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManager.setSpanSizeLookup(new PlayListSpanLookup(this));
            rvSongData.setLayoutManager(gridLayoutManager);
        } else {
            rvSongData.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        rvSongData.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen._5sdp)));
        PlaylistAdapter playlistAdapter2 = new PlaylistAdapter(getActivity(), isGridMode, null, new PlayListFragmentHandler(this));
        playlistAdapter = playlistAdapter2;
        playlistAdapter2.clickListener = new PlaylistEmptyStateListener(this);
        playlistAdapter2.moreListener = new PlaylistAdapterListener(this);
        playlistAdapter2.longClickListener = new PlaylistAdapterListener2(this);
        rvSongData.setAdapter(playlistAdapter2);
        // Column names handed to PlaylistSongLoader, which runs on a newly started thread rather
        // than on the main thread.
        String[] strArr = {"_id", "_display_name", "album", "artist", "duration", "_data", "album_id", "date_modified", "date_added"};
        // The old list is emptied and then replaced, so the field refers to a new, empty list
        // before the loader thread starts.
        playlists.clear();
        playlists = new ArrayList<>();
        new Thread(new PlaylistSongLoader(this, strArr)).start();
        img_listGrid.setVisibility(View.VISIBLE);
        txt_songsCount.setVisibility(View.GONE);

        ImageView imageView = img_listGrid;
        Context context = getContext();
        // The icon shows the other layout: grid mode gets ic_list and list mode gets ic_grid.
        int i = R.drawable.ic_grid;
        if (isGridMode) {
            i = R.drawable.ic_list;
        }
        imageView.setImageDrawable(context.getDrawable(i));
        updateSortIndicator();
        img_listGrid.setOnClickListener(new PlaylistLayoutToggleListener(this));
        li_sort.setOnClickListener(new SortDialogClickListener(this));
        add_playlist_fab.setOnClickListener(new CreatePlaylistClickListener(this));
        li_fav_playlist.setOnClickListener(new ConfirmActionClickListener(this));
        li_history_playlist.setOnClickListener(new ShuffleClickListener(this));
        return inflate;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        // Removes every subscription registered under this fragment before the view is torn down,
        // so later events no longer call the handlers created in onCreateView.
        EventBusHolder.getInstance().unSubscribe(this);
        super.onDestroyView();
    }
}
