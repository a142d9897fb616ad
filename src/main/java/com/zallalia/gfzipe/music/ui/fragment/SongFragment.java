/*
 * Shows a song list in a RecyclerView and keeps its order, sort label and count text in line with
 * a sort-order number stored in SortPreferences. onCreateView binds the views, builds the adapter
 * with this fragment as its click and options listener, and subscribes to three event types on the
 * shared event bus, each with a receiver that is given this fragment. sortSongs reorders the songs
 * list in place and refreshes the adapter, count text, progress bar and empty view.
 * setPlaceholderVisible keeps a null entry at index 0 of a non-empty list, which sortSongs strips
 * before sorting and restores afterwards. All subscriptions are registered under this fragment and
 * are dropped together in onDestroyView.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.ui.adapter.SongsAdapter;

import app.music.actions.SongDateAddedComparator;
import app.music.actions.SongDateComparator2;
import app.music.actions.SongDateAddedAscComparator;
import app.music.actions.SongDateDescComparator;
import app.music.actions.SongDateDescComparator2;
import app.music.actions.SongDurationComparator;
import app.music.actions.SongArtistComparator;
import app.music.actions.SongDataReceiver;
import app.music.actions.SongErrorHandler;
import app.music.actions.SongFragmentErrorHandler;
import app.music.actions.SongFragmentErrorLogger;
import app.music.actions.SongPathComparator;
import app.music.actions.SongPathDescComparator;
import app.music.actions.SongRemovedListener;
import app.music.actions.SongSelectionListener;
import app.music.actions.SongSortClickListener;
import app.music.actions.SongDurationDescComparator;
import app.music.actions.SongTitleDescComparator;
import app.music.actions.SongAlbumComparator;
import app.music.actions.SongYearComparator;
import app.music.actions.SongYearDescComparator;

import models.SongItem;

import events.HistoryChangeEvent;
import events.SelectionEvent;
import events.SongDataEvent;

import rx.schedulers.Schedulers;

import prefs.SortPreferences;

import app.gallery.helpers.ObservableUtils;

import utils.EventBusHolder;

import java.util.ArrayList;
import java.util.Collections;

public class SongFragment extends Fragment implements SongsAdapter.ClickListener, SongsAdapter.OptionsListener {
    /**
     * After sortSongs has run, a non-empty list starts with a null placeholder, so its size is one
     * more than the number of songs; the adapter is given this same list object.
     */
    public ArrayList<SongItem> songs=new ArrayList<>();
    @BindView(R.id.rvSongData)
    public RecyclerView rvSongData;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    /**
     * Created in onCreateView; sortSongs assigns the songs list to it and notifies it, so adapter
     * and fragment read the same list.
     */
    public SongsAdapter songsAdapter;
    @BindView(R.id.txt_songsCount)
    public TextView txt_songsCount;
    @BindView(R.id.li_noData)
    public LinearLayout li_noData;
    @BindView(R.id.li_sort)
    public LinearLayout li_sort;
    @BindView(R.id.img_sort_icon)
    public ImageView img_sort_icon;
    @BindView(R.id.txt_sortType)
    public TextView txt_sortType;
    /**
     * Sort order 0 selects SongPathComparator in sortSongs and shows the name label with the
     * iv_music_sort icon in updateSortLabel.
     */
    public static final int DEFAULT_SORT_MODE = 0;

    /**
     * Maps the stored sort order (0 to 13) to a label and an icon: each even/odd pair shares a
     * label, even values show iv_music_sort and odd values show trans. Any other value matches no
     * case and leaves both views as they were. It writes bound views and needs a context, so it
     * must run after binding while the fragment is attached.
     */
    public void updateSortLabel() {
        switch (SortPreferences.getSongSortOrder(getContext())){
            case 0:
                txt_sortType.setText(getString(R.string.name));
                img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.iv_music_sort));
                break;
            case 1:
                txt_sortType.setText(getString(R.string.name));
                img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.trans));
                break;
            case 2:
                txt_sortType.setText(getString(R.string.album_name));
                img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.iv_music_sort));
                break;
            case 3:
                txt_sortType.setText(getString(R.string.album_name));
                img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.trans));
                break;
            case 4:
                txt_sortType.setText(getString(R.string.artist_name));
                img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.iv_music_sort));
                break;
            case 5:
                txt_sortType.setText(getString(R.string.artist_name));
                img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.trans));
                break;
            case 6:
                txt_sortType.setText(getString(R.string.duration1));
                img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.iv_music_sort));
                break;
            case 7:
                txt_sortType.setText(getString(R.string.duration1));
                img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.trans));
                break;
            case 8:
                txt_sortType.setText(getString(R.string.tag_year));
                img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.iv_music_sort));
                break;
            case 9:
                txt_sortType.setText(getString(R.string.tag_year));
                img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.trans));
                break;
            case 10:
                txt_sortType.setText(getString(R.string.date_modified));
                img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.iv_music_sort));
                break;
            case 11:
                txt_sortType.setText(getString(R.string.date_modified));
                img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.trans));
                break;
            case 12:
                txt_sortType.setText(getString(R.string.date_added));
                img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.iv_music_sort));
                break;
            case 13:
                txt_sortType.setText(getString(R.string.date_added));
                img_sort_icon.setImageDrawable(getContext().getDrawable(R.drawable.trans));
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching, because the fragment manager adds the returned
        // view to the container itself.
        View view=inflater.inflate(R.layout.fragment_music_all_song,container,false);
        // Binding must come before every use of the annotated view fields below;
        // SongFragment_ViewBinding fills them.
        ButterKnife.bind(this,view);
        rvSongData.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs before any songs are sorted, so the label shows the stored preference from the
        // start.
        updateSortLabel();
        songsAdapter=new SongsAdapter(getActivity());
        // Both adapter callbacks go to this fragment, which implements SongsAdapter.ClickListener
        // and OptionsListener.
        songsAdapter.clickListener=this;
        songsAdapter.optionsListener=this;
        rvSongData.setAdapter(songsAdapter);

        EventBusHolder eventBus;
        eventBus = EventBusHolder.getInstance();
        // Each subscription is registered with this fragment as its key, which lets onDestroyView
        // remove all three with one unSubscribe(this) call; upstream work is scheduled on the io
        // scheduler, and errors go to the paired handler rather than to the receiver.
        eventBus.addSubscription(
                this,
                ObservableUtils.subscribeInBackground(
                        EventBusHolder.getInstance().toObservable(SongDataEvent.class)
                                .subscribeOn(Schedulers.io()))
                        .subscribe(
                                new SongDataReceiver(this),
                                SongFragmentErrorLogger.INSTANCE));



        // The sort row's click handler is given this fragment, so it can reach its state and
        // methods.
        li_sort.setOnClickListener(new SongSortClickListener(this));

        eventBus = EventBusHolder.getInstance();

        // Same pattern for SelectionEvent, with its own receiver and error handler.
        eventBus.addSubscription(
                this,
                ObservableUtils.subscribeInBackground(
                        EventBusHolder.getInstance().toObservable(SelectionEvent.class)
                                .subscribeOn(Schedulers.io()))
                        .subscribe(
                                new SongSelectionListener(this),
                                SongErrorHandler.instance));


        eventBus = EventBusHolder.getInstance();

        // HistoryChangeEvent is handled by SongRemovedListener, again keyed by this fragment.
        eventBus.addSubscription(
                this,
                ObservableUtils.subscribeInBackground(
                        EventBusHolder.getInstance().toObservable(HistoryChangeEvent.class)
                                .subscribeOn(Schedulers.io()))
                        .subscribe(
                                new SongRemovedListener(this),
                                SongFragmentErrorHandler.instance));
        return view;
    }
    /**
     * Reorders songs in place by the stored sort order, then pushes the list to the adapter and
     * updates the count, progress bar and empty-state views. The placeholder is removed first so
     * only real songs are compared, and it is put back afterwards. Cases 3 and 5 reverse the
     * comparators of cases 2 and 4. A value outside 0 to 13 leaves the order unchanged but still
     * refreshes the views.
     */
    public void sortSongs()
    {
        setPlaceholderVisible(false);
        switch (SortPreferences.getSongSortOrder(getActivity()))
        {
            case 0:
                Collections.sort(songs,SongPathComparator.instance);
                break;
            case 1:
                Collections.sort(songs,SongPathDescComparator.instance);
                break;
            case 2:
                Collections.sort(songs,SongAlbumComparator.instance);
                break;
            case 3:
                Collections.sort(songs,Collections.reverseOrder(SongAlbumComparator.instance));
                break;
            case 4:
                Collections.sort(songs,SongArtistComparator.INSTANCE);
                break;
            case 5:
                Collections.sort(songs,Collections.reverseOrder(SongArtistComparator.INSTANCE));
                break;
            case 6:
                Collections.sort(songs,SongDurationComparator.INSTANCE);
                break;
            case 7:
                Collections.sort(songs,SongDurationDescComparator.instance);
                break;
            case 8:
                Collections.sort(songs,SongYearComparator.instance);
                break;
            case 9:
                Collections.sort(songs,SongYearDescComparator.INSTANCE);
                break;
            case 10:
                Collections.sort(songs,SongDateComparator2.INSTANCE);
                break;
            case 11:
                Collections.sort(songs,SongDateDescComparator.instance);
                break;
            case 12:
                Collections.sort(songs,SongDateAddedAscComparator.instance);
                break;
            case 13:
                Collections.sort(songs,SongDateDescComparator2.instance);
                break;
        }
        setPlaceholderVisible(true);
        this.songsAdapter.songs = this.songs;
        this.songsAdapter.notifyDataSetChanged();
        // Subtracts the placeholder from the size: 5 songs become a list of 6 once the null is
        // added, so the text shows 5. An empty list gets no placeholder, so max(0 - 1, 0) keeps
        // the count at 0 instead of -1.
        this.txt_songsCount.setText(Math.max(this.songs.size() - 1, 0) + getString(R.string.space_songs));
        this.progress_bar.setVisibility(View.GONE);
        this.rvSongData.setVisibility(View.VISIBLE);
        // The size still includes the placeholder here, but the placeholder exists only when there
        // is at least one song, so this test still means that songs are present.
        if(songs.size() > 0) {
            li_noData.setVisibility(View.GONE);
        }else{
            li_noData.setVisibility(View.VISIBLE);
        }
    }

    // Adds or removes the null entry kept at index 0 of a non-empty list.
    public void setPlaceholderVisible(boolean visible) {
        int size = songs.size();
        // An empty list is left untouched, so it never gains a lone null.
        if (size <= 0) {
            return;
        }

        // The null check at index 0 means repeated calls with true add only one null, and a call
        // with false removes nothing if no placeholder is present.
        if (visible) {
            if (songs.get(0) != null) {
                songs.add(0, null);
                return;
            }
        } else {
            if (songs.get(0) == null) songs.remove(0);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Removes every subscription keyed by this fragment, matching the three addSubscription
        // calls in onCreateView; it runs before super while the view still exists.
        EventBusHolder.getInstance().unSubscribe(this);
        super.onDestroyView();
    }


}
