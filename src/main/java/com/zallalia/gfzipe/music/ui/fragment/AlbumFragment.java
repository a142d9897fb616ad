/*
 * Shows album groups in a list or two-column grid, ordered by a stored sort choice, and reacts to
 * load, selection and history events from a shared event bus. onCreateView binds the views, builds
 * the layout manager and adapter, and registers three background subscriptions keyed by this
 * fragment. onDestroyView releases those subscriptions. sortAlbums is the refresh step: it
 * reorders the shared albums list, puts a placeholder entry back at index 0 and copies the list
 * into the adapter. Because it uses the adapter and bound views, it needs onCreateView to have run
 * first.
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
import com.zallalia.gfzipe.music.ui.adapter.AlbumAdapter;

import models.AlbumGroup;
import models.SongItem;

import java.util.ArrayList;
import java.util.Collections;

import app.music.actions.AlbumDateComparator;
import app.music.actions.AlbumDateDescComparator;
import app.music.actions.AlbumErrorHandler;
import app.music.actions.AlbumErrorHandler2;
import app.music.actions.AlbumErrorHandler3;
import app.music.actions.AlbumFirstSongDateComparator;
import app.music.actions.AlbumFragmentHandler;
import app.music.actions.AlbumLayoutToggleListener;
import app.music.actions.AlbumNameComparator;
import app.music.actions.AlbumDeleteListener;
import app.music.actions.AlbumSelectionListener;
import app.music.actions.AlbumSizeComparator;
import app.music.actions.AlbumSizeDescComparator;
import app.music.actions.AlbumSongDataListener;
import app.music.actions.AlbumSpanSizeLookup;
import app.music.actions.AlbumYearComparator;
import app.music.actions.DateComparator;
import app.music.actions.GroupTimeComparator;
import app.music.actions.NameComparator;
import app.music.actions.SongDateAscComparator;
import app.music.actions.SongDateComparator;
import app.music.actions.SortOptionClickListener;

import app.gallery.helpers.ObservableUtils;

import utils.EventBusHolder;

import rx.Observable;
import rx.schedulers.Schedulers;

import album.GridSpacingDecoration;
import prefs.SortPreferences;
import events.AlbumLoadEvent;
import events.SelectionEvent;
import events.HistoryChangeEvent;

public class AlbumFragment extends Fragment implements AlbumAdapter.ItemClickListener, AlbumAdapter.OptionsCallback {

    /**
     * Index of the placeholder entry and also the id that entry carries. The value 0 is also
     * passed as View.VISIBLE and as the shared-preferences mode, both of which equal 0.
     */
    public static final int HEADER_INDEX = 0;
    /**
     * Groups shown by the adapter. After sortAlbums, a non-empty list starts with one placeholder
     * whose id is 0, and an empty list stays empty.
     */
    public ArrayList<AlbumGroup> albums = new ArrayList<>();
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
    public AlbumAdapter adapter;
    /**
     * Kept in a field so list mode can remove the spacing decoration again after adding it.
     */
    public RecyclerView.ItemDecoration itemDecoration;
    /**
     * Read from preferences in onCreateView, and true when nothing is stored.
     */
    public boolean isGridMode = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // Adds or removes the placeholder entry (id 0) at the top of the list.
    public void toggleHeader(boolean z) {

        // An empty list never gets a placeholder, so the no-data check in sortAlbums can rely on
        // size 0.
        if (this.albums.size() <= 0) {
            return;
        }
        if (z) {
            // Only index 0 is checked, so repeated calls insert at most one placeholder. For
            // example, [id 5, id 9] becomes [id 0, id 5, id 9], and a second call leaves it
            // unchanged.
            if (this.albums.get(HEADER_INDEX).id != HEADER_INDEX) {
                this.albums.add(HEADER_INDEX, new AlbumGroup(HEADER_INDEX, "", new ArrayList<SongItem>()));
            }
        } else if (this.albums.get(HEADER_INDEX).id == HEADER_INDEX) {
            this.albums.remove(HEADER_INDEX);
        }
    }

    /**
     * Reorders albums by the stored album sort order, then pushes the result to the adapter and
     * updates visibility. It needs the adapter and bound views from onCreateView.
     */
    public void sortAlbums() {
        // The placeholder comes out first so the comparators see only real groups and it cannot
        // end up in the middle of the list.
        toggleHeader(false);

        // For orders 2, 3, 6 and 7, the songs inside every group are sorted before the groups
        // themselves. Any value outside 0 to 7 leaves the order as it is, but the refresh below
        // still runs.
        switch (SortPreferences.getAlbumSortOrder(getActivity())) {
            case 0:
                Collections.sort(this.albums, NameComparator.instance);
                break;
            case 1:
                Collections.sort(this.albums, AlbumNameComparator.instance);
                break;
            case 2:
                // Starts at 0: the placeholder was removed above, so every entry here is a real
                // group.
                for (int i = HEADER_INDEX; i < this.albums.size(); i++) {
                    Collections.sort(this.albums.get(i).songs, AlbumDateComparator.instance);
                }
                Collections.sort(this.albums, GroupTimeComparator.INSTANCE);
                break;
            case 3:
                for (int i = HEADER_INDEX; i < this.albums.size(); i++) {
                    Collections.sort(this.albums.get(i).songs, AlbumYearComparator.INSTANCE);
                }
                Collections.sort(this.albums, DateComparator.instance);
                break;
            case 4:
                Collections.sort(this.albums, AlbumSizeComparator.INSTANCE);
                break;
            case 5:
                Collections.sort(this.albums, AlbumSizeDescComparator.instance);
                break;
            case 6:
                for (int i = HEADER_INDEX; i < this.albums.size(); i++) {
                    Collections.sort(this.albums.get(i).songs, SongDateAscComparator.instance);
                }
                Collections.sort(this.albums, AlbumFirstSongDateComparator.INSTANCE);
                break;
            case 7:
                for (int i = HEADER_INDEX; i < this.albums.size(); i++) {
                    Collections.sort(this.albums.get(i).songs, SongDateComparator.INSTANCE);
                }
                // Any exception thrown while sorting the groups is ignored. The groups keep
                // whatever order the sort left, and the refresh below still runs.
                try {
                    Collections.sort(this.albums, AlbumDateDescComparator.INSTANCE);
                    break;
                } catch (Exception e) {
                    break;
                }
        }
        // Puts the placeholder back at index 0, unless the list is empty.
        toggleHeader(true);
        AlbumAdapter albumAdapter = this.adapter;
        ArrayList<AlbumGroup> arrayList = this.albums;
        // The adapter's layout flag is re-read from the same preference key and default used in
        // onCreateView.
        albumAdapter.gridMode = getContext().getSharedPreferences("my_file_manager_music", HEADER_INDEX).getBoolean("PREF_MUSIC_ALBUM_ISGRID", true);
        // The adapter's list is emptied and refilled from albums, placeholder included, before the
        // full redraw.
        albumAdapter.albumItems.clear();
        albumAdapter.albumItems.addAll(arrayList);
        albumAdapter.notifyDataSetChanged();
        // Loading is over, so the progress bar is hidden and the list shown (0 is View.VISIBLE).
        this.progress_bar.setVisibility(View.GONE);
        this.rvSongData.setVisibility(HEADER_INDEX);
        // An empty list got no placeholder, so size 0 here means there are no groups to show. For
        // example, one group becomes size 2 with the placeholder and hides the no-data view.
        if (this.albums.size() > 0) {
            this.li_noData.setVisibility(View.GONE);
        } else {
            this.li_noData.setVisibility(HEADER_INDEX);
        }
    }

    /**
     * Sets the sort label and icon from the stored order. Orders come in pairs that share one
     * label; the even one uses iv_music_sort and the odd one uses trans, so 5 shows the song-count
     * label with trans. Unknown values leave both views unchanged.
     */
    public void updateSortLabel() {
        switch (SortPreferences.getAlbumSortOrder(getContext())) {
            case 0:
                this.txt_sortType.setText(getString(R.string.album_name));
                this.img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.iv_music_sort));
                return;
            case 1:
                this.txt_sortType.setText(getString(R.string.album_name));
                this.img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.trans));
                return;
            case 2:
                this.txt_sortType.setText(getString(R.string.tag_year));
                this.img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.iv_music_sort));
                return;
            case 3:
                this.txt_sortType.setText(getString(R.string.tag_year));
                this.img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.trans));
                return;
            case 4:
                this.txt_sortType.setText(getString(R.string.songcount));
                this.img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.iv_music_sort));
                return;
            case 5:
                this.txt_sortType.setText(getString(R.string.songcount));
                this.img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.trans));
                return;
            case 6:
                this.txt_sortType.setText(getString(R.string.date_added));
                this.img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.iv_music_sort));
                return;
            case 7:
                this.txt_sortType.setText(getString(R.string.date_added));
                this.img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.trans));
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_music_all_song, viewGroup, false);
        // Fills the @BindView fields through AlbumFragment_ViewBinding, and every later step uses
        // those fields.
        ButterKnife.bind(this, inflate);


        // Same key and default as sortAlbums reads, so both agree on the layout.
        this.isGridMode = getContext().getSharedPreferences("my_file_manager_music", HEADER_INDEX).getBoolean("PREF_MUSIC_ALBUM_ISGRID", true);
        // The spacing decoration is added in both modes and removed again below for list mode.
        GridSpacingDecoration decoration = new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen._5sdp));
        this.itemDecoration = decoration;
        this.rvSongData.addItemDecoration(decoration);
        if (this.isGridMode) {
            // Two columns, with span sizes supplied by AlbumSpanSizeLookup, which is given this
            // fragment.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(this));
            this.rvSongData.setLayoutManager(gridLayoutManager);
        } else {
            this.rvSongData.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.rvSongData.removeItemDecoration(this.itemDecoration);
        }
        // The third argument is null. The handler and the two callbacks set next all lead back to
        // this fragment.
        this.adapter = new AlbumAdapter(getActivity(), this.isGridMode, null, new AlbumFragmentHandler(this));

        AlbumAdapter albumAdapter = this.adapter;
        albumAdapter.clickListener = this;
        albumAdapter.optionsCallback = this;
        this.rvSongData.setAdapter(albumAdapter);
        // 0 makes the layout toggle visible, while the song count is hidden on this screen.
        this.img_listGrid.setVisibility(HEADER_INDEX);
        this.txt_songsCount.setVisibility(View.GONE);
        // The toggle shows the layout it switches to: the list icon in grid mode and the grid icon
        // in list mode.
        if (this.isGridMode) {
            this.img_listGrid.setImageDrawable(getContext().getDrawable(R.drawable.ic_list));
        } else {
            this.img_listGrid.setImageDrawable(getContext().getDrawable(R.drawable.ic_grid));
        }
        updateSortLabel();
        EventBusHolder instance = EventBusHolder.getInstance();
        Observable loadEvents = EventBusHolder.getInstance().toObservable(AlbumLoadEvent.class);
        // Each event type gets its own subscription keyed by this fragment, started on the io
        // scheduler and passed through subscribeInBackground. Errors go to a separate handler
        // object rather than the listener.
        instance.addSubscription(this, ObservableUtils.subscribeInBackground(loadEvents.subscribeOn(Schedulers.io())).subscribe(new AlbumSongDataListener(this), AlbumErrorHandler3.instance));
        this.img_listGrid.setOnClickListener(new AlbumLayoutToggleListener(this));
        this.li_sort.setOnClickListener(new SortOptionClickListener(this));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(SelectionEvent.class).subscribeOn(Schedulers.io())).subscribe(new AlbumSelectionListener(this), AlbumErrorHandler2.INSTANCE));
        EventBusHolder historyBus = EventBusHolder.getInstance();
        Observable historyEvents = EventBusHolder.getInstance().toObservable(HistoryChangeEvent.class);
        
        historyBus.addSubscription(this, ObservableUtils.subscribeInBackground(
                historyEvents.subscribeOn(
                        Schedulers.io())).
                subscribe(new AlbumDeleteListener(this), AlbumErrorHandler.instance));

        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Releases the subscriptions added under this fragment as key, before the views they touch
        // are destroyed.
        EventBusHolder.getInstance().unSubscribe(this);
        super.onDestroyView();
    }
}
