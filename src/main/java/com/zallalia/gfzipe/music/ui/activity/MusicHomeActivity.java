/*
 * Builds the music screen's four tab pages and hands its buttons to listener classes, while
 * playback controls reach MusicService as start intents carrying an "ActionName" extra. Play
 * requests from the lists arrive as SongsEvent on the greenrobot bus and rewrite the queue in
 * SelectionState; opening a group and changing the selection arrive through EventBusHolder
 * observables. The service and this screen are linked both ways through static fields:
 * musicService here and MusicService.onChange, which redraws the now-playing views. Back unwinds,
 * in order, the expanded panel, search, an opened group and the selection.
 */
package com.zallalia.gfzipe.music.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zallalia.gfzipe.Gallery.utils.MyTabLayout;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.Service.MusicService;
import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;
import com.zallalia.gfzipe.music.ui.fragment.ArtistFragment;
import com.zallalia.gfzipe.music.ui.fragment.MusicHistoryFragment;
import com.zallalia.gfzipe.music.ui.fragment.MusicSearchFragment;
import com.zallalia.gfzipe.music.ui.fragment.MusicSubAlbumFragment;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;
import com.zallalia.gfzipe.music.ui.fragment.SongFragment;
import com.zallalia.gfzipe.service.MusicDataService;
import com.zallalia.gfzipe.utils.CustomViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;

import app.gallery.helpers.ObservableUtils;
import app.music.helpers.PlaylistOps;
import base.BaseActivity;
import events.AlbumActionEvent;
import events.PlaylistEvent;
import events.SearchEvent;
import events.SelectionEvent;
import events.SongsEvent;
import models.SongItem;
import music.listeners.AddAllToQueueClickListener;
import music.listeners.AddToQueueClickListener;
import music.listeners.ExpandPanelClickListener;
import music.listeners.InitViewClickListener;
import music.listeners.MoreOptionsClickListener;
import music.listeners.NoOpCallback;
import music.listeners.NoOpClickListener;
import music.listeners.PlaybackProgressUpdater;
import music.listeners.PlaylistChoiceListener;
import music.listeners.RefreshQueueClickListener;
import music.listeners.SearchClickListener;
import music.listeners.SeekBarChangeListener;
import music.listeners.ShowMoreClickListener;
import music.listeners.ShuffleClickListener;
import music.listeners.SlidingPanelListener;
import music.listeners.SongPlaylistChoiceListener;
import music.listeners.ThrowableConsumer;
import music.listeners.ThrowableIgnorer;
import musicstate.SelectionState;
import rx.schedulers.Schedulers;
import utils.EventBusHolder;

/**
 * The music player: tabs of songs, albums, artists and playlists, search, the selection toolbar
 * and the sliding now-playing panel. Started from Home's music tile.
 */
public class MusicHomeActivity extends BaseActivity {
    /**
     * Set by the service when created and cleared when destroyed; null here means no service is
     * running, which onSongsEvent treats as idle.
     */
    public static MusicService musicService;

    public FrameLayout frame_search;
    public FrameLayout frame_sub;
    public ImageView imgMore;
    public ImageView imgPlaynext;
    public ImageView img_close;
    public ImageView img_search;
    public ImageView imgaddToQueue;
    public ImageView ivAddToPlaylist;
    public ImageView ivFavouritesSong;
    public ImageView ivNext;
    public ImageView ivPlayPause;
    public ImageView ivPlayPauseLibrary;
    public ImageView ivPlayingSongImage;
    public ImageView ivPrevious;
    public ImageView ivShuffleSong;
    public ImageView ivSongImage;
    public ImageView iv_back;
    public RelativeLayout rlBannerAds;
    public RelativeLayout rlPlayingSong;
    public RelativeLayout rlPlayingSongActivityLayout;
    public RelativeLayout tools_searchCard;
    public CoordinatorLayout rl_top_main;
    public SeekBar seekBar;
    public SearchView serachView;
    public SlidingUpPanelLayout slidingUpPanelLayout;
    public MyTabLayout sliding_tabs;
    public Toolbar toolBarSelected;
    public TextView tvArtistName;
    public TextView tvDuration;
    public TextView tvPlayingSongName;
    public TextView tvSongName;
    public TextView tvSongPlayedTime;
    public TextView txtCount;
    public CustomViewPager viewpager;

    /**
     * Removed on back while frame_search is visible, so it must be set whenever that frame is
     * shown.
     */
    public MusicSearchFragment searchFragment;
    /**
     * Main-thread handler that runs progressUpdater; its callbacks are removed in onDestroy.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    private PlaybackProgressUpdater progressUpdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_home);
        ButterKnife.bind(this);
        initView();
        // Delivers SongsEvent to onSongsEvent on the main thread; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Group opens come from EventBusHolder's stream, tied to this activity through
        // addSubscription; their errors go to ThrowableConsumer, while selection-stream errors
        // below are ignored.
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder
                .getInstance().toObservable(AlbumActionEvent.class).subscribeOn(Schedulers.io()))
                .subscribe(this::openGroup, ThrowableConsumer.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder
                .getInstance().toObservable(PlaylistEvent.class).subscribeOn(Schedulers.io()))
                .subscribe(this::onSelectionChanged, ThrowableIgnorer.INSTANCE));
        // The service calls this after each song or play-state change; it is set back to null in
        // onDestroy so a destroyed screen is not updated.
        MusicService.onChange = this::showPlayingSong;
        // Loads the songs once the tabs are laid out and listening.
        viewpager.post(() -> startService(new Intent(this, MusicDataService.class)));
        progressUpdater = new PlaybackProgressUpdater(this);
        handler.post(progressUpdater);
        // Shows the queue at once, or hides the panel when playingIndex is past the end of the
        // queue.
        showPlayingSong();
    }

    private void initView() {
        // The pages are made once and getItem returns these same instances; with an offscreen
        // limit of three all four stay attached.
        final Fragment[] pages = {new SongFragment(), new AlbumFragment(), new ArtistFragment(), new PlayListFragment()};
        final int[] titles = {R.string.songs, R.string.albums, R.string.artists, R.string.playlists};
        viewpager.setOffscreenPageLimit(pages.length - 1);
        // With this behaviour only the page on screen reaches the resumed state.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        sliding_tabs.setupWithViewPager(viewpager);
        img_search.setOnClickListener(new SearchClickListener(this));
        // Each text change is posted as a SearchEvent; submit returns false, leaving the default
        // handling.
        serachView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                EventBus.getDefault().post(new SearchEvent(newText));
                return true;
            }
        });
        img_close.setOnClickListener(new RefreshQueueClickListener(this));
        imgaddToQueue.setOnClickListener(new AddToQueueClickListener(this));
        imgPlaynext.setOnClickListener(new AddAllToQueueClickListener(this));
        // The selection is copied so later selection changes don't alter the songs handed to the
        // dialog.
        ivAddToPlaylist.setOnClickListener(v -> new ChoosePlayListDialog(this,
                new PlaylistChoiceListener(this, new ArrayList<>(SelectionState.selectedSongs))).show());
        findViewById(R.id.img_more_selected).setOnClickListener(new ShowMoreClickListener(this));
        rlPlayingSong.setOnClickListener(new ExpandPanelClickListener(this));
        rlPlayingSongActivityLayout.setOnClickListener(new NoOpClickListener(this));
        slidingUpPanelLayout.addPanelSlideListener(new SlidingPanelListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        ivShuffleSong.setOnClickListener(new ShuffleClickListener(this));
        imgMore.setOnClickListener(new MoreOptionsClickListener(this));
        iv_back.setOnClickListener(new InitViewClickListener(this));
        // Start intents create the service if it isn't running, then onStartCommand runs the named
        // action.
        ivPlayPause.setOnClickListener(v -> control("playPause"));
        ivPlayPauseLibrary.setOnClickListener(v -> control("playPause"));
        ivNext.setOnClickListener(v -> control("next"));
        ivPrevious.setOnClickListener(v -> control("previous"));
        // Reads the playing song, so it needs playingIndex inside a non-empty queue.
        ivFavouritesSong.setOnClickListener(v -> new SongPlaylistChoiceListener(this,
                SelectionState.songList.get(SelectionState.playingIndex)).onPlayListSelected(2, null));
    }

    /** The player's down arrow: back, which collapses the panel. */
    public void onPlayerBack(View view) {
        onBackPressed();
    }

    private void control(String action) {
        startService(new Intent(this, MusicService.class).putExtra("ActionName", action));
    }

    /**
     * A play request from a list: 0 plays the list from the position, 1 adds to the queue, 2 plays
     * next, 3 plays the one song. Lists with an ad row carry null at its place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSongsEvent(SongsEvent event) {
        // Null ad rows are dropped and position moves down one for each null before it: songs [a,
        // null, b, c] at position 2 (b) become [a, b, c] at position 1.
        ArrayList<SongItem> songs = new ArrayList<>();
        int position = event.position;
        for (int i = 0; i < event.songs.size(); i++) {
            if (event.songs.get(i) != null) {
                songs.add(event.songs.get(i));
            } else if (i < event.position) {
                position--;
            }
        }
        // Worked out before the queue changes: with no service or an empty queue, even adding
        // songs starts playback.
        boolean idle = musicService == null || SelectionState.songList.isEmpty();
        if (event.action == 1) {
            SelectionState.songList.addAll(songs);
        } else if (event.action == 2) {
            // Play next inserts right after the playing song, clamped to the queue's end:
            // playingIndex 2 of 5 songs inserts at 3, and an index past the end appends.
            SelectionState.songList.addAll(Math.min(SelectionState.playingIndex + 1, SelectionState.songList.size()), songs);
        } else {
            // Playing a list or one song replaces the queue with the new list and points
            // playingIndex at the chosen song.
            SelectionState.songList = songs;
            SelectionState.playingIndex = position;
        }
        // After any change the shuffle order is rebuilt from the whole queue, so it starts afresh.
        if (SelectionState.isShuffled) {
            Collections.shuffle(SelectionState.shuffledList = new ArrayList<>(SelectionState.songList));
        }
        // A start without an "ActionName" extra plays the song at playingIndex.
        if (event.action == 0 || event.action == 3 || idle) {
            startService(new Intent(this, MusicService.class));
        }
        showPlayingSong();
    }

    /** Opens a playlist (0), the favourites (1), an album (3), an artist (4) or the history. */
    public void openGroup(AlbumActionEvent event) {
        Fragment fragment;
        // The history flag takes precedence over the group type.
        if (event.history) {
            fragment = new MusicHistoryFragment();
        } else {
            fragment = new MusicSubAlbumFragment();
            Bundle args = new Bundle();
            args.putInt("type", event.type);
            args.putString("NameAlbum", event.name);
            args.putInt("playId", event.id);
            fragment.setArguments(args);
        }
        frame_sub.setVisibility(View.VISIBLE);
        // replace keeps one group in frame_sub at a time; back removes it and hides the frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_sub, fragment).commit();
    }

    /** Keeps SelectionState.selectedSongs (each song once, by id) and the selection toolbar in step with the lists. */
    public void onSelectionChanged(PlaylistEvent event) {
        if (event.reset) {
            SelectionState.selectedSongs.clear();
        } else if (event.selected) {
            for (SongItem song : event.songs) {
                // Adds only songs whose id is not yet selected, so selecting the same song twice
                // keeps one entry.
                if (SelectionState.selectedSongs.stream().noneMatch(s -> s.id.equals(song.id))) {
                    SelectionState.selectedSongs.add(song);
                }
            }
        } else {
            // Deselecting removes every selected entry whose id matches any song in the event.
            SelectionState.selectedSongs.removeIf(s -> event.songs.stream().anyMatch(song -> song.id.equals(s.id)));
        }
        boolean selecting = !SelectionState.selectedSongs.isEmpty();
        // Selection mode, and the refresh flag with it, stay on exactly while at least one song is
        // selected.
        SelectionState.selectionMode = SelectionState.shouldRefresh = selecting;
        toolBarSelected.setVisibility(selecting ? View.VISIBLE : View.GONE);
        tools_searchCard.setVisibility(selecting ? View.GONE : View.VISIBLE);
        // The count is followed by the suffix string, e.g. "3" and then its text.
        txtCount.setText(SelectionState.selectedSongs.size() + getString(R.string.tag_space_selected));
    }

    /** The actions for the selected songs that the toolbar has no button for. */
    public void ShowMoreSelectedPopup(View anchor) {
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.getMenu().add(0, 1, 0, R.string.delete_from_device);
        popup.getMenu().add(0, 2, 1, R.string.select_all);
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                // After the delete request the selection is cleared the same way as the close
                // button does.
                PlaylistOps.deleteSongs(this, new ArrayList<>(SelectionState.selectedSongs), new NoOpCallback(this));
                new RefreshQueueClickListener(this).onClick(anchor);
            } else {
                // The other item is posted as a SelectionEvent for the lists to handle.
                EventBusHolder.getInstance().post(new SelectionEvent(false));
            }
            return true;
        });
        popup.show();
    }

    /** Shows the song playing in the mini bar and the full player; hides the panel with no queue. */
    public void showPlayingSong() {
        // A playingIndex past the end, such as 0 with an empty queue, hides the panel and leaves
        // the views as they were.
        if (SelectionState.playingIndex >= SelectionState.songList.size()) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            return;
        }
        SongItem song = SelectionState.songList.get(SelectionState.playingIndex);
        // Only a hidden panel is brought to collapsed; an expanded or anchored panel keeps its
        // state.
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        tvPlayingSongName.setText(song.title);
        tvSongName.setText(song.title);
        tvArtistName.setText(song.artist);
        // The duration string holds milliseconds and the seek bar counts seconds: "215000" gives a
        // maximum of 215.
        seekBar.setMax(Integer.parseInt(song.duration) / 1000);
        // Before the service has ever created its player the play icon is shown.
        int icon = MusicService.mediaPlayer != null && MusicService.mediaPlayer.isPlaying() ? R.drawable.ic_pause
                : R.drawable.ic_play;
        ivPlayPause.setImageResource(icon);
        ivPlayPauseLibrary.setImageResource(icon);
        Glide.with(this).load(song.albumArtUri).placeholder(R.drawable.music_placeholder).into(ivSongImage);
        Glide.with(this).load(song.albumArtUri).placeholder(R.drawable.music_placeholder).into(ivPlayingSongImage);
    }

    /** m:ss of a number of seconds. */
    public String formatTime(int seconds) {
        // 125 seconds gives "2:05"; %02d pads the seconds to two digits.
        return seconds / 60 + ":" + String.format("%02d", seconds % 60);
    }

    /**
     * When expanded the full player is opaque and the mini bar is removed from the layout.
     */
    public void onPanelExpanded() {
        rlPlayingSongActivityLayout.setAlpha(1f);
        rlPlayingSong.setVisibility(View.GONE);
    }

    /**
     * When collapsed the full player fades out and the mini bar is made opaque.
     */
    public void onPanelCollapsed() {
        rlPlayingSongActivityLayout.setAlpha(0f);
        rlPlayingSong.setAlpha(1f);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Back closes, in turn, the full player, the search, an opened group and the selection. */
    @Override
    public void onBackPressed() {
        SlidingUpPanelLayout.PanelState state = slidingUpPanelLayout.getPanelState();
        // Anchored counts as open, so back collapses it too.
        if (state == SlidingUpPanelLayout.PanelState.EXPANDED || state == SlidingUpPanelLayout.PanelState.ANCHORED) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (frame_search.getVisibility() == View.VISIBLE) {
            // The search fragment is removed and the tabs, search button and pager come back in
            // its place.
            getSupportFragmentManager().beginTransaction().remove(searchFragment).commit();
            frame_search.setVisibility(View.GONE);
            serachView.setVisibility(View.GONE);
            sliding_tabs.setVisibility(View.VISIBLE);
            img_search.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.VISIBLE);
        } else if (frame_sub.getVisibility() == View.VISIBLE) {
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager()
                    .findFragmentById(R.id.frame_sub)).commit();
            frame_sub.setVisibility(View.GONE);
        } else if (SelectionState.selectionMode) {
            // With songs selected, back clears the selection as the close button does.
            new RefreshQueueClickListener(this).onClick(toolBarSelected);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the bus events, the progress updates and the service's callback into this screen.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(progressUpdater);
        MusicService.onChange = null;
        super.onDestroy();
    }
}
