/*
 * Shows song groups in a list or two-column grid, ordered by the stored artist sort order, and
 * refreshes on song-load, history and selection events from a shared event bus. onCreateView binds
 * the views, picks the layout manager, creates the adapter and registers three background
 * subscriptions keyed by this fragment. onDestroyView releases those subscriptions. sortArtists
 * reorders the shared artists list around a placeholder entry at index 0 and copies it into the
 * adapter, so it needs onCreateView to have run. The layout flag comes from SortPreferences, and
 * no spacing decoration is used.
 */
package com.zallalia.gfzipe.music.ui.fragment;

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

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.ui.adapter.ArtistAdapter;

import models.AlbumGroup;
import models.SongItem;

import java.util.ArrayList;
import java.util.Collections;

import app.music.actions.AlbumNameComparator2;
import app.music.actions.AlbumNameDescComparator;
import app.music.actions.ArtistAlbumCountComparator;
import app.music.actions.ArtistErrorLogger;
import app.music.actions.ArtistFailureLogger;
import app.music.actions.ArtistFetchErrorLogger;
import app.music.actions.ArtistFragmentListener;
import app.music.actions.ArtistGroupCountComparator;
import app.music.actions.ArtistLayoutToggleListener;
import app.music.actions.ArtistSelectAllListener;
import app.music.actions.ArtistSongRemovedListener;
import app.music.actions.ArtistSongsLoadListener;
import app.music.actions.ArtistSortClickListener;
import app.music.actions.ArtistSpanSizeLookup;
import app.music.actions.SongCountComparator;
import app.music.actions.SongCountDescComparator;

import app.gallery.helpers.ObservableUtils;

import utils.EventBusHolder;

import rx.Observable;
import rx.schedulers.Schedulers;

import prefs.SortPreferences;
import events.SongLoadEvent;
import events.HistoryChangeEvent;
import events.SelectionEvent;

public class ArtistFragment extends Fragment implements ArtistAdapter.ArtistListener {
    /**
     * Index of the placeholder entry and the id it carries. It is also passed as View.VISIBLE,
     * which is 0.
     */
    public static final int HEADER_INDEX = 0;
    /**
     * After sortArtists, a non-empty list begins with one id-0 placeholder; an empty list gets
     * none.
     */
    public ArrayList<AlbumGroup> artists = new ArrayList<>();


    @BindView(R.id.img_listGrid)
    public ImageView img_listGrid;

    @BindView(R.id.img_sort_icon)
    public ImageView img_sort_icon;

    @BindView(R.id.li_noData)
    public LinearLayout li_noData;

    @BindView(R.id.li_sort)
    public LinearLayout li_sort;

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    @BindView(R.id.rvSongData)
    public RecyclerView rvSongData;


    @BindView(R.id.txt_songsCount)
    public TextView txt_songsCount;

    @BindView(R.id.txt_sortType)
    public TextView txt_sortType;
    public ArtistAdapter adapter;
    public boolean isGridMode = true;

    @Override 
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // Adds or removes the placeholder entry (id 0) at the top of the list.
    public void toggleHeader(boolean z) {
        // No placeholder for an empty list, which keeps the no-data check in sortArtists valid.
        if (this.artists.size() <= 0) {
            return;
        }
        if (z) {
            // Checking index 0 first means repeated calls add at most one placeholder. For
            // example, [id 3] becomes [id 0, id 3], and a second call changes nothing.
            if (this.artists.get(HEADER_INDEX).id != 0) {
                this.artists.add(HEADER_INDEX, new AlbumGroup(HEADER_INDEX, "", new ArrayList<SongItem>()));
            }
        } else if (this.artists.get(HEADER_INDEX).id == HEADER_INDEX) {
            this.artists.remove(HEADER_INDEX);
        }
    }

    /**
     * Reorders artists by the stored artist sort order, pushes them to the adapter and updates
     * visibility. It needs the adapter and bound views from onCreateView.
     */
    public void sortArtists() {
        // The placeholder is removed so only real groups are compared and it cannot land mid-list.
        toggleHeader(false);
        int intValue = SortPreferences.getArtistSortOrder(getActivity());
        // Six orders, 0 to 5. Any other value leaves the list in its current order, but the
        // refresh below still runs.
        if (intValue == 0) {
            Collections.sort(this.artists, AlbumNameComparator2.instance);
        } else if (intValue == 1) {
            Collections.sort(this.artists, AlbumNameDescComparator.instance);
        } else if (intValue == 2) {
            Collections.sort(this.artists, SongCountComparator.instance);
        } else if (intValue == 3) {
            Collections.sort(this.artists, SongCountDescComparator.instance);
        } else if (intValue == 4) {
            Collections.sort(this.artists, ArtistAlbumCountComparator.instance);
        } else if (intValue == 5) {
            Collections.sort(this.artists, ArtistGroupCountComparator.INSTANCE);
        }
        // Reinserts the placeholder at index 0, unless the list is empty.
        toggleHeader(true);


        ArtistAdapter artistAdapter = this.adapter;
        ArrayList<AlbumGroup> arrayList = this.artists;
        // The adapter's layout flag is re-read on every refresh.
        artistAdapter.gridMode = SortPreferences.isGridLayout(getContext());
        // The adapter list is emptied and refilled from artists, placeholder included, then fully
        // redrawn.
        artistAdapter.items.clear();
        artistAdapter.items.addAll(arrayList);
        artistAdapter.notifyDataSetChanged();
        this.progress_bar.setVisibility(View.GONE);
        this.rvSongData.setVisibility(HEADER_INDEX);
        // Size 0 here means there is nothing to show, since an empty list gets no placeholder. One
        // group gives size 2 and hides the no-data view.
        if (this.artists.size() > 0) {
            this.li_noData.setVisibility(View.GONE);
        } else {
            this.li_noData.setVisibility(HEADER_INDEX);
        }
    }

    /**
     * Orders come in pairs that share a label; the even one uses iv_music_sort and the odd one
     * uses trans, so 3 shows the song-count label with trans. Values outside 0 to 5 change
     * nothing.
     */
    public void updateSortLabel() {
        int intValue = SortPreferences.getArtistSortOrder(getContext());
        if (intValue == 0) {
            this.txt_sortType.setText(getString(R.string.name));
            this.img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.iv_music_sort));
        } else if (intValue == 1) {
            this.txt_sortType.setText(getString(R.string.name));
            this.img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.trans));
        } else if (intValue == 2) {
            this.txt_sortType.setText(getString(R.string.songcount));
            this.img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.iv_music_sort));
        } else if (intValue == 3) {
            this.txt_sortType.setText(getString(R.string.songcount));
            this.img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.trans));
        } else if (intValue == 4) {
            this.txt_sortType.setText(getString(R.string.albumcount));
            this.img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.iv_music_sort));
        } else if (intValue == 5) {
            this.txt_sortType.setText(getString(R.string.albumcount));
            this.img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.trans));
        }
    }

    @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching, since the framework adds the returned view. ButterKnife then
        // fills the fields through ArtistFragment_ViewBinding.
        View inflate = layoutInflater.inflate(R.layout.fragment_music_all_song, viewGroup, false);
        ButterKnife.bind(this, inflate);

        this.isGridMode = SortPreferences.isGridLayout(getContext());
        if (this.isGridMode) {
            // Two columns, with span sizes from ArtistSpanSizeLookup, which is given this
            // fragment.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManager.setSpanSizeLookup(new ArtistSpanSizeLookup(this));
            this.rvSongData.setLayoutManager(gridLayoutManager);
        } else {
            this.rvSongData.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // The third argument is null. Both the listener object and the listener field set next
        // lead back to this fragment.
        this.adapter = new ArtistAdapter(getActivity(), this.isGridMode, null, new ArtistFragmentListener(this));
        this.adapter.listener = this;
        this.rvSongData.setAdapter(this.adapter);
        this.img_listGrid.setVisibility(HEADER_INDEX);
        this.txt_songsCount.setVisibility(View.GONE);
        // The toggle icon names the other layout: the list icon in grid mode and the grid icon in
        // list mode.
        if (this.isGridMode) {
            this.img_listGrid.setImageDrawable(getContext().getDrawable(R.drawable.ic_list));
        } else {
            this.img_listGrid.setImageDrawable(getContext().getDrawable(R.drawable.ic_grid));
        }
        updateSortLabel();
        EventBusHolder instance = EventBusHolder.getInstance();
        Observable loadEvents = EventBusHolder.getInstance().toObservable(SongLoadEvent.class);
        
        // Each event type has its own subscription keyed by this fragment, started on the io
        // scheduler through subscribeInBackground, with a separate error handler object.
        instance.addSubscription(this, ObservableUtils.subscribeInBackground(loadEvents.subscribeOn(Schedulers.io())).subscribe(new ArtistSongsLoadListener(this), ArtistFailureLogger.INSTANCE));
        EventBusHolder historyBus = EventBusHolder.getInstance();
        Observable historyEvents = EventBusHolder.getInstance().toObservable(HistoryChangeEvent.class);
        
        historyBus.addSubscription(this, ObservableUtils.subscribeInBackground(historyEvents.subscribeOn(Schedulers.io())).subscribe(new ArtistSongRemovedListener(this), ArtistFetchErrorLogger.INSTANCE));
        EventBusHolder selectionBus = EventBusHolder.getInstance();
        Observable selectionEvents = EventBusHolder.getInstance().toObservable(SelectionEvent.class);
        
        selectionBus.addSubscription(this, ObservableUtils.subscribeInBackground(selectionEvents.subscribeOn(Schedulers.io())).subscribe(new ArtistSelectAllListener(this), ArtistErrorLogger.INSTANCE));
        this.img_listGrid.setOnClickListener(new ArtistLayoutToggleListener(this));
        this.li_sort.setOnClickListener(new ArtistSortClickListener(this));
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Releases the subscriptions added under this fragment as key, before the views are torn
        // down.
        EventBusHolder.getInstance().unSubscribe(this);
        super.onDestroyView();
    }
}
