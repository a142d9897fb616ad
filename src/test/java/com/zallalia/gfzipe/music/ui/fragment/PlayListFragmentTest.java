/*
 * Drives the music home screen under Robolectric through its playlists tab: creating, renaming and
 * deleting playlists, adding songs from the songs and albums tabs, favourites, the play history,
 * sorting and the list/grid switch. Before each test three songs are written into a temporary
 * folder; each test then opens the activity with openTab, clicks rows and dialog views found
 * through the MusicHost helpers, and waits with until for work done off the main thread. Results
 * are checked twice, on the shown lists and on the rows the DAO returns. The helpers build on one
 * another: addToPlaylist goes through songOptions, and untilShown reads the fragment that openTab
 * stores.
 */
package com.zallalia.gfzipe.music.ui.fragment;

import static com.zallalia.gfzipe.music.MusicHost.db;
import static com.zallalia.gfzipe.music.MusicHost.dialog;
import static com.zallalia.gfzipe.music.MusicHost.fragment;
import static com.zallalia.gfzipe.music.MusicHost.open;
import static com.zallalia.gfzipe.music.MusicHost.row;
import static com.zallalia.gfzipe.music.MusicHost.texts;
import static com.zallalia.gfzipe.music.MusicHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.MusicHost;
import com.zallalia.gfzipe.music.Service.MusicService;
import com.zallalia.gfzipe.music.dialogs.DuplicateSongDialog;
import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;
import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.music.actions.PlaylistUpdateHandler;
import app.music.entities.FavoriteEntry;
import app.music.entities.PlaylistEntry;
import app.music.entities.PlaylistSongEntry;
import events.PlaylistAddEvent;
import models.Playlist;
import models.SongItem;
import dao.PlaylistDao;

/** The playlists tab and the lists it opens: playlists, favourites and the play history. */
@RunWith(RobolectricTestRunner.class)
public class PlayListFragmentTest {
    /**
     * Gives each test its own root for the songs written in songs(), and JUnit removes it after
     * the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set only by openTab, so untilShown, songOptions and addToPlaylist need openTab to have run
     * first.
     */
    private MusicHomeActivity activity;
    private PlayListFragment playlists;

    @Before
    public void songs() throws Exception {
        // The tests below depend on what this writes: songs titled Blue Sky, Calm Sea and Autumn
        // Leaves, kept in files such as Music/blue_sky.mp3, with an album named Weather among
        // them.
        MusicHost.threeSongs(tmp.getRoot());
    }

    @After
    public void reset() {
        // Runs after every test, whether it passes or fails, so the next test starts from
        // MusicHost's reset state.
        MusicHost.reset();
    }

    private void openTab() {
        activity = open();
        playlists = fragment(activity, PlayListFragment.class);
    }

    /**
     * Waits until the tab's list holds the line (the list is filled off the main thread), then
     * finds it on the screen.
     */
    private void untilShown(int id, String text) {
        until(() -> {
            List<Playlist> list = playlists.playlistAdapter.playlists;
            for (int i = 0; i < list.size(); i++) {
                // The match is made on the adapter's data, not on views: for the title id it
                // compares the playlist name, and for any other id it compares the count built as
                // size plus " songs", so a playlist of 2 songs matches "2 songs".
                if (text.equals(id == R.id.txt_title ? list.get(i).name : list.get(i).songs.size() + " songs")) {
                    return true;
                }
            }
            return false;
        });
        // The data can be ready before the rows are redrawn, so pending main-thread work runs here
        // before texts reads the rows.
        MusicHost.settle();
        assertTrue(texts(playlists.rvSongData, id).contains(text));
    }

    private static PlaylistDao dao() {
        // Asked for on every call rather than kept, so after a test closes AppDatabase.instance
        // and sets it to null, the next call goes through getInstance again.
        return AppDatabase.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getMusicDao();
    }

    /** Types a name into the open playlist dialog and submits it. */
    private static void submitName(String name) {
        // Acts on the dialog MusicHost.dialog returns, so the create or rename dialog must be the
        // one just opened.
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.et_playlistName)).setText(name);
        dialog.findViewById(R.id.li_submit).performClick();
    }

    /** The song's options dialog, from its row in the songs tab. */
    private Dialog songOptions(String title) {
        // Finds the row by its shown title in the songs tab and opens its more menu.
        row(fragment(activity, SongFragment.class).rvSongData, R.id.txt_title, title).findViewById(R.id.img_more).performClick();
        return dialog();
    }

    /** Adds the song to the named playlist through its options and the playlist chooser. */
    private void addToPlaylist(String title, String playlist) {
        songOptions(title).findViewById(R.id.li_add_to_playlist).performClick();
        RecyclerView choices = dialog().findViewById(R.id.rv_playList);
        // The chooser's list gets its adapter only after the playlists load, and row would find
        // nothing before that.
        until(() -> choices.getAdapter() != null);
        row(choices, R.id.txt_playName, playlist).performClick();
    }

    @Test
    public void aPlaylistIsCreatedRenamedAndDeleted() throws Exception {
        openTab();
        // With no playlists yet, the empty-state layout is the one shown.
        assertEquals(View.VISIBLE, playlists.noDtaLayout.getVisibility());
        playlists.add_playlist_fab.performClick();
        // The leading and trailing spaces are there on purpose: the next line expects the playlist
        // to show the trimmed name.
        submitName("  Road trip ");
        untilShown(R.id.txt_title, "Road trip");
        assertEquals(View.VISIBLE, playlists.dataLayout.getVisibility());

        row(playlists.rvSongData, R.id.txt_title, "Road trip").findViewById(R.id.img_more).performClick();
        dialog().findViewById(R.id.li_rename_playlist).performClick();
        // The rename dialog opens already filled with the current name.
        assertEquals("Road trip", ((EditText) dialog().findViewById(R.id.et_playlistName)).getText().toString());
        submitName("Drive");
        untilShown(R.id.txt_title, "Drive");
        assertEquals("Drive", db(() -> dao().getPlaylists().get(0).playlistName));

        row(playlists.rvSongData, R.id.txt_title, "Drive").findViewById(R.id.img_more).performClick();
        dialog().findViewById(R.id.li_delete_from_device).performClick();
        // Deleting asks for confirmation in a second dialog; btn_ok is in that dialog.
        dialog().findViewById(R.id.btn_ok).performClick();
        until(() -> !texts(playlists.rvSongData, R.id.txt_title).contains("Drive"));
        // The tab no longer shows the playlist, and the table holds no playlists either.
        assertTrue(db(() -> dao().getPlaylists()).isEmpty());
    }

    @Test
    public void aNameInUseMakesNoSecondPlaylist() throws Exception {
        openTab();
        playlists.add_playlist_fab.performClick();
        submitName("Mix");
        untilShown(R.id.txt_title, "Mix");
        playlists.add_playlist_fab.performClick();
        submitName("Mix");
        // The same name submitted a second time only shows this toast; the count below stays at 1.
        until(() -> "A playlist with this name already exists".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, (int) db(() -> dao().getPlaylists().size()));
    }

    @Test
    public void songsGoIntoAPlaylistOnceAndOpenWithIt() throws Exception {
        // Inserted straight into the database before the tab opens, so it is loaded with the tab;
        // the later getPlaylistSongs(1) calls take it to have id 1 in the fresh database.
        db(() -> dao().insertPlaylist(new PlaylistEntry("Mix")));
        openTab();
        addToPlaylist("Blue Sky", "Mix");
        untilShown(R.id.txt_sub_title, "1 songs");
        addToPlaylist("Blue Sky", "Mix");
        // A second add of the same song only shows this toast, and the next check expects the
        // count to go from 1 to just 2.
        until(() -> "Song already added".equals(ShadowToast.getTextOfLatestToast()));
        addToPlaylist("Calm Sea", "Mix");
        untilShown(R.id.txt_sub_title, "2 songs");

        // Tapping the row's main view opens the playlist in MusicSubAlbumFragment.
        row(playlists.rvSongData, R.id.txt_title, "Mix").findViewById(R.id.li_MainView1).performClick();
        MusicSubAlbumFragment mix = fragment(activity, MusicSubAlbumFragment.class);
        until(() -> texts(mix.rv_modules_list, R.id.txt_title).size() == 2);
        assertEquals("Mix", mix.txt_album_name.getText().toString());
        // Songs opened from a playlist are listed by file name, in the order they were added.
        assertEquals(Arrays.asList("blue_sky.mp3", "calm_sea.mp3"), texts(mix.rv_modules_list, R.id.txt_title));

        row(mix.rv_modules_list, R.id.txt_title, "blue_sky.mp3").findViewById(R.id.img_more).performClick();
        dialog().findViewById(R.id.li_removefromPlaylist).performClick();
        dialog().findViewById(R.id.btn_ok).performClick();
        until(() -> texts(mix.rv_modules_list, R.id.txt_title).size() == 1);
        // The removal also deletes the row from the table, leaving 1 of the 2.
        assertEquals(1, (int) db(() -> dao().getPlaylistSongs(1).size()));
    }

    @Test
    public void aSongAddedThisSessionAndRemovedLowersThePlaylistsCount() {
        db(() -> dao().insertPlaylist(new PlaylistEntry("Mix")));
        openTab();
        addToPlaylist("Blue Sky", "Mix");
        addToPlaylist("Calm Sea", "Mix");
        untilShown(R.id.txt_sub_title, "2 songs");
        row(playlists.rvSongData, R.id.txt_title, "Mix").findViewById(R.id.li_MainView1).performClick();
        MusicSubAlbumFragment mix = fragment(activity, MusicSubAlbumFragment.class);
        until(() -> texts(mix.rv_modules_list, R.id.txt_title).size() == 2);

        row(mix.rv_modules_list, R.id.txt_title, "calm_sea.mp3").findViewById(R.id.img_more).performClick();
        dialog().findViewById(R.id.li_removefromPlaylist).performClick();
        dialog().findViewById(R.id.btn_ok).performClick();
        // Removing inside the opened playlist also updates the tab's count, from "2 songs" to "1
        // songs".
        untilShown(R.id.txt_sub_title, "1 songs");
        // The header counts with a capital S ("1 Songs"), unlike the tab's "1 songs".
        assertEquals("1 Songs", mix.txt_sub_header.getText().toString());
    }

    @Test
    public void theHeartAddsAFavouriteThatTheFavouritesListShows() throws Exception {
        openTab();
        songOptions("Calm Sea").findViewById(R.id.img_fav).performClick();
        // The heart in the options dialog stores the favourite in the database, so the wait is
        // made on the DAO.
        until(() -> db(() -> dao().getAllFavorites().size()) == 1);
        playlists.li_fav_playlist.performClick();
        MusicSubAlbumFragment favourites = fragment(activity, MusicSubAlbumFragment.class);
        until(() -> texts(favourites.rv_modules_list, R.id.txt_title).size() == 1);
        assertEquals("Favourites", favourites.txt_album_name.getText().toString());
        // Going back closes the favourites list so that the songs tab's rows can be used again.
        activity.onBackPressed();
        MusicHost.settle();

        MoreOptionsDialog options = (MoreOptionsDialog) songOptions("Calm Sea");
        // The dialog learns whether the song is a favourite some time after it opens; clicking the
        // heart before then could add it instead of removing it.
        until(() -> options.isFavorite);
        options.img_fav.performClick();
        until(() -> db(() -> dao().getAllFavorites().isEmpty()));
    }

    @Test
    public void theHistoryListsThePlayedSongsAndDeletesTheSelectedOnes() throws Exception {
        openTab();
        row(fragment(activity, SongFragment.class).rvSongData, R.id.txt_title, "Blue Sky").performClick();
        // Tapping a song row starts playback; the next button then plays a second song, so the
        // history should hold two entries.
        until(() -> MusicService.mediaPlayer != null && MusicService.mediaPlayer.isPlaying());
        activity.ivNext.performClick();
        until(() -> db(() -> dao().getHistory().size()) == 2);

        playlists.li_history_playlist.performClick();
        MusicHistoryFragment history = fragment(activity, MusicHistoryFragment.class);
        until(() -> texts(history.rv_modules_list, R.id.txt_title).size() == 2);
        // The history lists songs by title, newest first: Calm Sea was played after Blue Sky, so
        // it comes first.
        assertEquals(Arrays.asList("Calm Sea", "Blue Sky"), texts(history.rv_modules_list, R.id.txt_title));

        // A long press starts selection with this one row selected.
        row(history.rv_modules_list, R.id.txt_title, "Blue Sky").performLongClick();
        assertEquals("1 Selected", history.txtCount.getText().toString());
        history.imgDelete.performClick();
        dialog().findViewById(R.id.btn_ok).performClick();
        until(() -> texts(history.rv_modules_list, R.id.txt_title).size() == 1);
        assertEquals("Calm Sea", db(() -> dao().getHistory().get(0).title));
        assertEquals(View.VISIBLE, history.iv_back.getVisibility());

        history.iv_back.performClick();
        MusicHost.settle();
        // Back from the history hides frame_sub, the container the sub-lists open in.
        assertEquals(View.GONE, activity.frame_sub.getVisibility());
    }

    @Test
    public void selectedSongsMakeANewPlaylistThatKeepsThemAfterReopening() {
        openTab();
        RecyclerView songs = fragment(activity, SongFragment.class).rvSongData;
        row(songs, R.id.txt_title, "Calm Sea").performLongClick();
        // Once selection has started, a plain click adds the row to it instead of playing it,
        // which makes the count 2.
        row(songs, R.id.txt_title, "Autumn Leaves").performClick();
        until(() -> "2 Selected".equals(activity.txtCount.getText().toString()));
        activity.ivAddToPlaylist.performClick();
        dialog().findViewById(R.id.li_new_playlist).performClick();
        submitName("Evening");
        untilShown(R.id.txt_title, "Evening");
        // Once the songs are saved, selection ends and its toolbar is hidden.
        until(() -> activity.toolBarSelected.getVisibility() == View.GONE);

        // Closing the database and dropping the instance makes the next dao() open it again, so
        // the check reads what was written to disk.
        AppDatabase.instance.close();
        AppDatabase.instance = null;
        List<PlaylistSongEntry> entries = db(() -> dao().getPlaylistSongs(dao().findPlaylists("Evening").get(0).id));
        // Entries keep the order the songs were selected in: Calm Sea, then Autumn Leaves.
        assertEquals(Arrays.asList(MusicHost.path("Music/calm_sea.mp3"), MusicHost.path("Music/autumn_leaves.mp3")),
                Arrays.asList(entries.get(0).path, entries.get(1).path));
    }

    @Test
    public void selectedSongsAlreadyFavouriteAreSkippedOnRequest() {
        openTab();
        // Makes Calm Sea a favourite before the selection, so adding the selection to favourites
        // finds one duplicate.
        songOptions("Calm Sea").findViewById(R.id.img_fav).performClick();
        until(() -> db(() -> dao().getAllFavorites().size()) == 1);
        RecyclerView songs = fragment(activity, SongFragment.class).rvSongData;
        row(songs, R.id.txt_title, "Calm Sea").performLongClick();
        row(songs, R.id.txt_title, "Blue Sky").performClick();
        until(() -> "2 Selected".equals(activity.txtCount.getText().toString()));
        activity.ivAddToPlaylist.performClick();
        dialog().findViewById(R.id.li_fav_playlist).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof DuplicateSongDialog);
        RecyclerView duplicates = dialog().findViewById(R.id.rv_songsList);
        // The duplicate dialog lists only the song that is already a favourite, prefixed by "-"
        // and a tab.
        until(() -> texts(duplicates, R.id.txt_playName).equals(Arrays.asList("-\tCalm Sea")));
        // Cancel skips the duplicates: Blue Sky is added, and Calm Sea stays with its single
        // entry.
        dialog().findViewById(R.id.li_cancel).performClick();
        until(() -> activity.toolBarSelected.getVisibility() == View.GONE);
        // Favourites come back in the order they were added: Calm Sea from the heart, then Blue
        // Sky from the selection.
        assertEquals(Arrays.asList(MusicHost.path("Music/calm_sea.mp3"), MusicHost.path("Music/blue_sky.mp3")),
                db(() -> {
                    List<String> paths = new ArrayList<>();
                    for (FavoriteEntry f : dao().getAllFavorites()) {
                        paths.add(f.path);
                    }
                    return paths;
                }));
    }

    @Test
    public void anAlbumsSongsAlreadyInThePlaylistAreSkippedOnRequest() {
        db(() -> dao().insertPlaylist(new PlaylistEntry("Mix")));
        openTab();
        addToPlaylist("Blue Sky", "Mix");
        // Blue Sky is already in Mix before the whole Weather album is offered to it.
        until(() -> db(() -> dao().getPlaylistSongs(1).size()) == 1);

        AlbumFragment albums = fragment(activity, AlbumFragment.class);
        row(albums.rvSongData, R.id.txt_title, "Weather").findViewById(R.id.img_more).performClick();
        dialog().findViewById(R.id.li_add_to_playlist).performClick();
        RecyclerView choices = dialog().findViewById(R.id.rv_playList);
        until(() -> choices.getAdapter() != null);
        row(choices, R.id.txt_playName, "Mix").performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof DuplicateSongDialog);
        RecyclerView duplicates = dialog().findViewById(R.id.rv_songsList);
        // Songs opened from an album are listed by file name, so the duplicate shows as
        // "-\tblue_sky.mp3".
        until(() -> texts(duplicates, R.id.txt_playName).equals(Arrays.asList("-\tblue_sky.mp3")));
        dialog().findViewById(R.id.li_cancel).performClick();
        until(() -> db(() -> dao().getPlaylistSongs(1).size()) == 2);
        MusicHost.settle();
        // Checked again after settle, so that a late second insert of Blue Sky would turn up here
        // as a count above 2.
        assertEquals(2, (int) db(() -> dao().getPlaylistSongs(1).size()));
    }

    @Test
    public void removedPlaylistSongsLeaveTheTabsListWhereverTheyStand() {
        openTab();
        ArrayList<SongItem> songs = new ArrayList<>();
        // Entry ids 1 to 3 tell the songs apart, since the handler is expected to match songs by
        // their entry id.
        for (int id = 1; id <= 3; id++) {
            SongItem song = new SongItem();
            song.playlistEntryId = id;
            songs.add(song);
        }
        // Put straight into the adapter's list, with no database row, so the handler works on this
        // playlist's own songs list.
        playlists.playlistAdapter.playlists.add(new Playlist(7, "Mix", songs));
        // The first two songs are copied into a new list so that the event does not hold a view of
        // the list the handler removes them from.
        PlaylistAddEvent removed = new PlaylistAddEvent(7, "Mix", new ArrayList<>(songs.subList(0, 2)));
        removed.updated = removed.removed = true;
        new PlaylistUpdateHandler(playlists).accept(removed);
        // The handler removes the songs in place from the same list object, and entry 3 is left.
        assertEquals(1, songs.size());
        assertEquals(3, songs.get(0).playlistEntryId);
    }

    @Test
    public void playlistsSortByNameBothWaysAndSwitchToAList() {
        db(() -> dao().insertPlaylist(new PlaylistEntry("B side")));
        db(() -> dao().insertPlaylist(new PlaylistEntry("A side")));
        openTab();
        // Inserted as B then A but shown as A then B: the tab's starting order is by name,
        // ascending.
        assertEquals(Arrays.asList("A side", "B side"), texts(playlists.rvSongData, R.id.txt_title));
        playlists.li_sort.performClick();
        // Tapping the sort that is already in use reverses it.
        row(dialog().findViewById(R.id.rv_sort), R.id.txtSortLabel, "Name").performClick();
        MusicHost.settle();
        assertEquals(Arrays.asList("B side", "A side"), texts(playlists.rvSongData, R.id.txt_title));

        playlists.img_listGrid.performClick();
        MusicHost.settle();
        // The list/grid switch is stored in preferences as false for the list layout, and the
        // order stays as it was.
        assertFalse(activity.getSharedPreferences("my_file_manager_music", 0).getBoolean("PREF_MUSIC_PLAYLIST_ISGRID", true));
        assertEquals(Arrays.asList("B side", "A side"), texts(playlists.rvSongData, R.id.txt_title));
    }
}
