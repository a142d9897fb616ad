/*
 * Robolectric tests that drive the music home screen through its own views and check what the user
 * would see and hear. Each test starts from three tagged MP3s that threeSongs writes and indexes,
 * opens the activity with open(), then reaches fragments and rows through MusicHost. Waiting is
 * done by until and settle, which pump the main looper and started services in 50 ms steps; until
 * gives up with an AssertionError after 5000 ms. Results are read from views, from the static
 * SelectionState queue, from MusicService.mediaPlayer and from the database through MusicHost.db,
 * and reset() after each test clears the static state the next test would otherwise inherit.
 */
package com.zallalia.gfzipe.music.ui.activity;

import static com.zallalia.gfzipe.music.MusicHost.dialog;
import static com.zallalia.gfzipe.music.MusicHost.fragment;
import static com.zallalia.gfzipe.music.MusicHost.open;
import static com.zallalia.gfzipe.music.MusicHost.row;
import static com.zallalia.gfzipe.music.MusicHost.texts;
import static com.zallalia.gfzipe.music.MusicHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import android.widget.SeekBar;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.MusicHost;
import com.zallalia.gfzipe.music.Service.MusicService;
import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;
import com.zallalia.gfzipe.music.ui.fragment.ArtistFragment;
import com.zallalia.gfzipe.music.ui.fragment.MusicSearchFragment;
import com.zallalia.gfzipe.music.ui.fragment.MusicSubAlbumFragment;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;
import com.zallalia.gfzipe.music.ui.fragment.SongFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import app.music.entities.HistoryRecord;
import host.Host;
import musicstate.SelectionState;

@RunWith(RobolectricTestRunner.class)
public class MusicHomeActivityTest {
    /**
     * A fresh root for every test; threeSongs writes Music/ under it and passes it to Host.setup.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void songs() throws Exception {
        // Blue Sky (3000 ms) and Calm Sea (2000 ms) are by The Clouds on Weather, Autumn Leaves
        // (4000 ms) is by The Trees on Seasons; every expectation below rests on these tags and
        // lengths.
        MusicHost.threeSongs(tmp.getRoot());
    }

    @After
    public void reset() {
        // Without this the next test would find the previous database instance, queue, player
        // hooks and bus subscriptions still in place.
        MusicHost.reset();
    }

    @Test
    public void songsTabListsTheDeviceSongs() {
        MusicHomeActivity activity = open();
        SongFragment songs = fragment(activity, SongFragment.class);
        // Expected order is alphabetical, not the order the files were written; texts lays the
        // list out at 1080x4000, so all rows are bound before they are read.
        assertEquals(Arrays.asList("Autumn Leaves", "Blue Sky", "Calm Sea"), texts(songs.rvSongData, R.id.txt_title));
        assertEquals("3 Songs", songs.txt_songsCount.getText().toString());
        // the first row is the native-ad row, left empty while no ad fills
        assertEquals(View.GONE, songs.rvSongData.getChildAt(0).findViewById(R.id.my_template2).getVisibility());
    }

    @Test
    public void aTappedSongPlaysInThePanelAndNextMovesOn() throws Exception {
        MusicHomeActivity activity = open();
        // row finds the row whose txt_title matches and the click goes to the whole row view.
        row(fragment(activity, SongFragment.class).rvSongData, R.id.txt_title, "Blue Sky").performClick();
        until(() -> activity.slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED);
        assertTrue(MusicService.mediaPlayer.isPlaying());
        assertEquals("Blue Sky", activity.tvPlayingSongName.getText().toString());

        // In the sorted list Blue Sky sits between Autumn Leaves and Calm Sea, so next moves on to
        // Calm Sea, whose 2000 ms shows as 0:02.
        activity.ivNext.performClick();
        until(() -> "0:02".equals(activity.tvDuration.getText().toString()));
        assertEquals("Calm Sea", activity.tvSongName.getText().toString());
        assertEquals("The Clouds", activity.tvArtistName.getText().toString());
        // History is read off the main thread with a 5-second limit and is expected newest first.
        List<HistoryRecord> history = MusicHost.db(() -> AppDatabase.getInstance(activity).getMusicDao().getHistory());
        assertEquals(Arrays.asList("Calm Sea", "Blue Sky"), Arrays.asList(history.get(0).title, history.get(1).title));
    }

    @Test
    public void thePanelExpandsSeeksKeepsAFavouriteShufflesAndCollapsesOnBack() {
        MusicHomeActivity activity = open();
        row(fragment(activity, SongFragment.class).rvSongData, R.id.txt_title, "Autumn Leaves").performClick();
        until(() -> activity.slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED);

        activity.rlPlayingSong.performClick();
        until(() -> activity.slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED);
        assertEquals(View.GONE, activity.rlPlayingSong.getVisibility());
        // Autumn Leaves lasts 4000 ms, so a maximum of 4 shows the seek bar counts whole seconds.
        assertEquals(4, activity.seekBar.getMax());
        // The listener is called directly with fromUser true; progress 3 must show as 0:03 in the
        // played-time text.
        shadowOf(activity.seekBar).getOnSeekBarChangeListener().onProgressChanged(activity.seekBar, 3, true);
        until(() -> "0:03".equals(activity.tvSongPlayedTime.getText().toString()));

        activity.ivFavouritesSong.performClick();
        // Each poll runs a fresh database read until the favourite has been written.
        until(() -> MusicHost.db(() -> AppDatabase.getInstance(activity).getMusicDao().getAllFavorites().size()) == 1);

        activity.ivShuffleSong.performClick();
        assertTrue(SelectionState.isShuffled);
        // Shuffling leaves songList in its original order and fills shuffledList with the same
        // three songs.
        assertEquals(Arrays.asList("Autumn Leaves", "Blue Sky", "Calm Sea"), titles(SelectionState.songList));
        assertEquals(3, SelectionState.shuffledList.size());

        // With the panel expanded, back collapses it instead of finishing the activity.
        activity.onBackPressed();
        until(() -> activity.slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED);
        assertEquals(View.VISIBLE, activity.rlPlayingSong.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theNotificationButtonsPauseAndSkip() throws Exception {
        MusicHomeActivity activity = open();
        row(fragment(activity, SongFragment.class).rvSongData, R.id.txt_title, "Autumn Leaves").performClick();
        // The player can still be null right after the click, so it is checked before isPlaying.
        until(() -> MusicService.mediaPlayer != null && MusicService.mediaPlayer.isPlaying());
        Notification notification = shadowOf(MusicHomeActivity.musicService).getLastForegroundNotification();
        assertEquals("Autumn Leaves", shadowOf(notification).getContentTitle().toString());

        // Action 1 pauses and action 2 skips from Autumn Leaves to Blue Sky; action 0 is taken
        // from the notification posted after the skip and brings back Autumn Leaves.
        notification.actions[1].actionIntent.send();
        until(() -> !MusicService.mediaPlayer.isPlaying());
        notification.actions[2].actionIntent.send();
        until(() -> "Blue Sky".equals(activity.tvPlayingSongName.getText().toString()));
        notification = shadowOf(MusicHomeActivity.musicService).getLastForegroundNotification();
        notification.actions[0].actionIntent.send();
        until(() -> "Autumn Leaves".equals(activity.tvPlayingSongName.getText().toString()));
        assertTrue(MusicService.mediaPlayer.isPlaying());
    }

    @Test
    public void aLongPressSelectsSongsAndTheToolbarQueuesThem() {
        MusicHomeActivity activity = open();
        SongFragment songs = fragment(activity, SongFragment.class);
        // The long press starts selection with Calm Sea, then a plain click in selection mode adds
        // Autumn Leaves, giving two.
        row(songs.rvSongData, R.id.txt_title, "Calm Sea").performLongClick();
        row(songs.rvSongData, R.id.txt_title, "Autumn Leaves").performClick();
        until(() -> "2 Selected".equals(activity.txtCount.getText().toString()));
        assertEquals(View.VISIBLE, activity.toolBarSelected.getVisibility());
        assertEquals(View.GONE, activity.tools_searchCard.getVisibility());

        activity.imgaddToQueue.performClick();
        until(() -> activity.toolBarSelected.getVisibility() == View.GONE);
        // The queue keeps the order of selection, not list order, while the songs list itself is
        // left unchanged.
        assertEquals(Arrays.asList("Calm Sea", "Autumn Leaves"), titles(SelectionState.songList));
        assertFalse(SelectionState.selectionMode);
        assertEquals(Arrays.asList("Autumn Leaves", "Blue Sky", "Calm Sea"), texts(songs.rvSongData, R.id.txt_title));
    }

    @Test
    public void searchShowsTheSongsWhoseTitleOrArtistHoldsTheQuery() {
        MusicHomeActivity activity = open();
        activity.img_search.performClick();
        MusicSearchFragment search = fragment(activity, MusicSearchFragment.class);
        until(() -> search.rv_modules_list.getVisibility() == View.VISIBLE);

        // The lower-case query matches the artist The Clouds, so only that band's two songs
        // remain; they are sorted because their order is not part of the check.
        search.etSearch.setText("clouds");
        until(() -> texts(search.rv_modules_list, R.id.txt_title).size() == 2);
        assertEquals(Arrays.asList("Blue Sky", "Calm Sea"), sorted(texts(search.rv_modules_list, R.id.txt_title)));
        // An empty query shows all three songs again.
        search.etSearch.setText("");
        until(() -> texts(search.rv_modules_list, R.id.txt_title).size() == 3);

        activity.onBackPressed();
        settle();
        assertEquals(View.GONE, activity.frame_search.getVisibility());
        assertEquals(View.VISIBLE, activity.sliding_tabs.getVisibility());
    }

    @Test
    public void aBackKeyInTheSearchClosesOnlyTheSearch() {
        MusicHomeActivity activity = open();
        activity.img_search.performClick();
        View root = fragment(activity, MusicSearchFragment.class).getView();
        // Both halves of the key press go to the search fragment's root view, and the activity
        // must stay open.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertEquals(View.GONE, activity.frame_search.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSongThatCannotBeReadStaysOutOfTheHistory() throws Exception {
        MusicHomeActivity activity = open();
        // Setting this data source now throws, so the tap on Blue Sky fails to prepare; the path
        // must equal the one the app passes to the player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(MusicHost.path("Music/blue_sky.mp3")), new IOException("unreadable"));
        SongFragment songs = fragment(activity, SongFragment.class);
        row(songs.rvSongData, R.id.txt_title, "Blue Sky").performClick();
        settle();
        assertFalse(MusicService.mediaPlayer.isPlaying());
        row(songs.rvSongData, R.id.txt_title, "Calm Sea").performClick();
        until(() -> MusicService.mediaPlayer.isPlaying());
        // An extra settle lets any history write finish before the database is read.
        settle();
        List<HistoryRecord> history = MusicHost.db(() -> AppDatabase.getInstance(activity).getMusicDao().getHistory());
        // Only the song that played is recorded; the unreadable one leaves no entry.
        assertEquals(1, history.size());
        assertEquals("Calm Sea", history.get(0).title);
    }

    @Test
    public void anAlbumOpensWithItsSongs() {
        MusicHomeActivity activity = open();
        AlbumFragment albums = fragment(activity, AlbumFragment.class);
        // Two albums, sorted by name.
        assertEquals(Arrays.asList("Seasons", "Weather"), texts(albums.rvSongData, R.id.txt_title));
        row(albums.rvSongData, R.id.txt_title, "Weather").performClick();
        until(() -> activity.frame_sub.getVisibility() == View.VISIBLE);
        MusicSubAlbumFragment album = fragment(activity, MusicSubAlbumFragment.class);
        until(() -> album.rv_modules_list.getVisibility() == View.VISIBLE);
        assertEquals("Weather", album.txt_album_name.getText().toString());
        assertEquals("2 Songs", album.txt_sub_header.getText().toString());
        // The opened album lists file names in txt_title, not the tag titles.
        assertEquals(Arrays.asList("blue_sky.mp3", "calm_sea.mp3"), sorted(texts(album.rv_modules_list, R.id.txt_title)));

        albums.img_listGrid.performClick();
        // getBoolean defaults to true here, so false proves the toggle was written to the
        // preferences.
        assertFalse(activity.getSharedPreferences("my_file_manager_music", 0).getBoolean("PREF_MUSIC_ALBUM_ISGRID", true));
        activity.onBackPressed();
        settle();
        assertEquals(View.GONE, activity.frame_sub.getVisibility());
    }

    @Test
    public void anArtistOpensWithItsSongs() {
        MusicHomeActivity activity = open();
        ArtistFragment artists = fragment(activity, ArtistFragment.class);
        assertEquals(Arrays.asList("The Clouds", "The Trees"), texts(artists.rvSongData, R.id.txt_title));
        // The artist row takes its click on li_mainView, not on the row view itself.
        row(artists.rvSongData, R.id.txt_title, "The Trees").findViewById(R.id.li_mainView).performClick();
        until(() -> activity.frame_sub.getVisibility() == View.VISIBLE);
        MusicSubAlbumFragment artist = fragment(activity, MusicSubAlbumFragment.class);
        until(() -> artist.rv_modules_list.getVisibility() == View.VISIBLE);
        // The Trees have one song only.
        assertEquals(Arrays.asList("autumn_leaves.mp3"), texts(artist.rv_modules_list, R.id.txt_title));
    }

    @Test
    public void aSongDeletedFromTheDeviceLeavesEveryList() {
        MusicHomeActivity activity = open();
        SongFragment songs = fragment(activity, SongFragment.class);
        row(songs.rvSongData, R.id.txt_title, "Blue Sky").findViewById(R.id.img_more).performClick();
        // dialog() returns the latest dialog still showing, so the second call reaches the
        // confirmation dialog opened by the delete item.
        dialog().findViewById(R.id.li_delete_from_device).performClick();
        dialog().findViewById(R.id.btn_ok).performClick();
        until(() -> texts(songs.rvSongData, R.id.txt_title).size() == 2);

        assertFalse(MusicHost.exists("Music/blue_sky.mp3"));
        AlbumFragment albums = fragment(activity, AlbumFragment.class);
        // The album and artist models are read directly, so the deletion must reach the other
        // tabs' data, not only the songs list.
        assertEquals(1, albums.albums.get(2).songs.size());
        ArtistFragment artists = fragment(activity, ArtistFragment.class);
        assertEquals(1, artists.artists.get(1).songs.size());
    }

    @Test
    public void songOptionsShowTheSongQueueItNextAndTellItsDetails() {
        MusicHomeActivity activity = open();
        SongFragment songs = fragment(activity, SongFragment.class);
        row(songs.rvSongData, R.id.txt_title, "Autumn Leaves").performClick();
        // Playing first gives play-next a current song to follow.
        until(() -> MusicService.mediaPlayer != null && MusicService.mediaPlayer.isPlaying());

        row(songs.rvSongData, R.id.txt_title, "Calm Sea").findViewById(R.id.img_more).performClick();
        // The options dialog shows the artist and album of the row it was opened from.
        assertEquals("The Clouds", ((TextView) dialog().findViewById(R.id.txtsubTitle)).getText().toString());
        assertEquals("Weather", ((TextView) dialog().findViewById(R.id.txtsubTitle1)).getText().toString());
        dialog().findViewById(R.id.li_play_next).performClick();
        settle();
        // Play next puts Calm Sea right after the playing song at index 0, so Calm Sea now appears
        // twice.
        assertEquals(Arrays.asList("Autumn Leaves", "Calm Sea", "Blue Sky", "Calm Sea"), titles(SelectionState.songList));

        row(songs.rvSongData, R.id.txt_title, "Calm Sea").findViewById(R.id.img_more).performClick();
        dialog().findViewById(R.id.li_details).performClick();
        String details = ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
        // 2000 ms shows as 0:02, and the path is the full external-storage path.
        assertTrue(details, details.contains("Duration: 0:02"));
        assertTrue(details, details.contains("Path: " + MusicHost.path("Music/calm_sea.mp3")));
    }

    @Test
    public void theMoreMenuSelectsEverySong() {
        MusicHomeActivity activity = open();
        row(fragment(activity, SongFragment.class).rvSongData, R.id.txt_title, "Calm Sea").performLongClick();
        until(() -> "1 Selected".equals(activity.txtCount.getText().toString()));
        activity.findViewById(R.id.img_more_selected).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not clicked; its listener is called with item 1, the entry that selects
        // every song.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        until(() -> "3 Selected".equals(activity.txtCount.getText().toString()));
    }

    @Test
    public void selectAllCountsASongInAPlaylistOnceAndQueuesItOnce() {
        // A playlist named Picks holding Blue Sky and Calm Sea is stored before the screen opens.
        MusicHost.db(() -> {
            dao.PlaylistDao dao = AppDatabase.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getMusicDao();
            dao.insertPlaylist(new app.music.entities.PlaylistEntry("Picks"));
            for (String name : new String[] {"blue_sky.mp3", "calm_sea.mp3"}) {
                dao.insertPlaylistSong(new app.music.entities.PlaylistSongEntry(1, "Picks", MusicHost.path("Music/" + name), 0, null));
            }
            return null;
        });
        MusicHomeActivity activity = open();
        PlayListFragment playlists = fragment(activity, PlayListFragment.class);
        // Waiting until the adapter shows Picks with both songs ensures the playlist is loaded
        // when select-all runs.
        until(() -> playlists.playlistAdapter.playlists.stream().anyMatch(p -> "Picks".equals(p.name) && p.songs.size() == 2));
        row(fragment(activity, SongFragment.class).rvSongData, R.id.txt_title, "Calm Sea").performLongClick();
        activity.findViewById(R.id.img_more_selected).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        settle();
        // Three, not five: a song in the playlist counts once.
        assertEquals("3 Selected", activity.txtCount.getText().toString());

        activity.imgaddToQueue.performClick();
        until(() -> activity.toolBarSelected.getVisibility() == View.GONE);
        // Each song is queued once and the selection is emptied after queueing.
        assertEquals(3, SelectionState.songList.size());
        assertTrue(SelectionState.selectedSongs.isEmpty());
    }

    @Test
    public void selectAllOverMoreThanSixteenSongsThenCloseLeavesNothingSelected() throws Exception {
        for (int i = 0; i < 14; i++) {
            // Fourteen one-second songs join the three, each with its own album, making seventeen.
            MusicHost.mp3(new File(Environment.getExternalStorageDirectory(), "Music"), i + ".mp3", "Song " + i, "Band", "Album " + i, 1000);
        }
        // Re-indexing makes the new files visible before the screen opens.
        Host.index();
        MusicHomeActivity activity = open();
        SongFragment songs = fragment(activity, SongFragment.class);
        row(songs.rvSongData, R.id.txt_title, "Calm Sea").performLongClick();
        activity.findViewById(R.id.img_more_selected).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        until(() -> "17 Selected".equals(activity.txtCount.getText().toString()));

        activity.img_close.performClick();
        until(() -> activity.toolBarSelected.getVisibility() == View.GONE);
        // Closing must clear both the shared selection and the selected flag on every item the
        // adapter holds.
        assertTrue(SelectionState.selectedSongs.isEmpty());
        // Null entries in the adapter's list are passed over by the check.
        for (models.SongItem song : songs.songsAdapter.songs) {
            assertFalse(song != null && song.selected);
        }
    }

    @Test
    public void nextAfterASongQueuedAgainGoesOnFromThatLaterCopy() {
        MusicHomeActivity activity = open();
        SongFragment songs = fragment(activity, SongFragment.class);
        row(songs.rvSongData, R.id.txt_title, "Autumn Leaves").performClick();
        until(() -> MusicService.mediaPlayer != null && MusicService.mediaPlayer.isPlaying());
        for (String title : new String[] {"Autumn Leaves", "Calm Sea"}) {
            row(songs.rvSongData, R.id.txt_title, title).findViewById(R.id.img_more).performClick();
            dialog().findViewById(R.id.li_add_to_queue).performClick();
        }
        settle();
        // Add to queue appends at the end, after the three songs already queued.
        assertEquals(Arrays.asList("Autumn Leaves", "Blue Sky", "Calm Sea", "Autumn Leaves", "Calm Sea"), titles(SelectionState.songList));

        // Four steps from index 0 must reach index 4, the later copy of Calm Sea, so next follows
        // queue position and not the first match by title.
        for (int next = 1; next <= 4; next++) {
            activity.ivNext.performClick();
            settle();
        }
        assertEquals(4, SelectionState.playingIndex);
        assertEquals("Calm Sea", activity.tvPlayingSongName.getText().toString());
    }

    /**
     * Shortens the many waits in the tests above.
     */
    private static void settle() {
        MusicHost.settle();
    }

    /**
     * Titles in queue order, for comparing whole lists.
     */
    private static List<String> titles(List<models.SongItem> songs) {
        String[] t = new String[songs.size()];
        for (int i = 0; i < t.length; i++) {
            t[i] = songs.get(i).title;
        }
        return Arrays.asList(t);
    }

    private static List<String> sorted(List<String> list) {
        // Sorts in place and hands back the same list, for checks where order does not matter.
        java.util.Collections.sort(list);
        return list;
    }
}
