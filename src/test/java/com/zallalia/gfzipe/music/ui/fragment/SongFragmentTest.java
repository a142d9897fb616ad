/*
 * Checks the order of songs, albums and artists under each sort mode. Before each test, songs()
 * writes three MP3s whose titles, artists, albums, lengths and modification times each give a
 * different order, and Host.setup indexes them. Tests either set a mode through SortPreferences
 * and call sortSongs, or tap a label in the sort dialog; results are compared by the first letters
 * of the shown titles. Tests that need more files write them under external storage and call
 * Host.index before opening the activity.
 */
package com.zallalia.gfzipe.music.ui.fragment;

import static com.zallalia.gfzipe.music.MusicHost.dialog;
import static com.zallalia.gfzipe.music.MusicHost.fragment;
import static com.zallalia.gfzipe.music.MusicHost.mp3;
import static com.zallalia.gfzipe.music.MusicHost.open;
import static com.zallalia.gfzipe.music.MusicHost.row;
import static com.zallalia.gfzipe.music.MusicHost.texts;
import static org.junit.Assert.assertEquals;

import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.MusicHost;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import host.Host;
import prefs.SortPreferences;

/** Sorting the songs and the albums: each mode's order, and the choice made in the sort dialog. */
@RunWith(RobolectricTestRunner.class)
public class SongFragmentTest {
    /**
     * Gives each test its own folder as the root that the songs are set up in.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Written as a long so the product doesn't overflow an int: 365 days is 31,536,000,000 ms.
     */
    private static final long YEAR = 365L * 24 * 3600 * 1000;

    @Before
    public void songs() throws Exception {
        File music = new File(tmp.getRoot(), "Music");
        // The arguments are file, title, artist, album and length in ms. Modification times of 49,
        // 51 and 50 such years give date order A, C, B; album order Xray, Yankee, Zulu gives B, C,
        // A; artist order Lima, Mike, Oscar gives C, A, B.
        mp3(music, "a.mp3", "Alpha", "Mike", "Zulu", 3000).setLastModified(49 * YEAR);
        mp3(music, "b.mp3", "Bravo", "Oscar", "Xray", 1000).setLastModified(51 * YEAR);
        mp3(music, "c.mp3", "Charlie", "Lima", "Yankee", 2000).setLastModified(50 * YEAR);
        Host.setup(tmp.getRoot());
    }

    @After
    public void reset() {
        MusicHost.reset();
    }

    @Test
    public void eachSortModeHasItsOrder() {
        MusicHomeActivity activity = open();
        SongFragment songs = fragment(activity, SongFragment.class);
        // Each sort has two modes, even for ascending and odd for descending, so mode 2k+1 is mode
        // 2k reversed.
        String[] expected = {
                "ABC", "CBA", // name
                "BCA", "ACB", // album
                "CAB", "BAC", // artist
                "BCA", "ACB", // duration
                "ACB", "BCA", // year
                "ACB", "BCA", // date modified
                "ACB", "BCA"}; // date added
        for (int mode = 0; mode < expected.length; mode++) {
            // The mode is set in preferences and read by sortSongs, so the two calls must come in
            // this order.
            SortPreferences.setSongSortOrder(activity, mode);
            songs.sortSongs();
            assertEquals("mode " + mode, expected[mode], initials(texts(songs.rvSongData, R.id.txt_title)));
        }
        assertEquals("3 Songs", songs.txt_songsCount.getText().toString());
    }

    @Test
    public void durationSortsAsNumbersBothWays() throws Exception {
        // Lengths of 10000 and 90000 ms put D and E after the others only when compared as
        // numbers; compared as text, the order would be 1000, 10000, 2000, 3000, 90000, that is B,
        // D, C, A, E.
        mp3(new File(Environment.getExternalStorageDirectory(), "Music"), "d.mp3", "Delta", "Lima", "Yankee", 10000);
        mp3(new File(Environment.getExternalStorageDirectory(), "Music"), "e.mp3", "Echo", "Lima", "Yankee", 90000);
        Host.index();
        MusicHomeActivity activity = open();
        SongFragment songs = fragment(activity, SongFragment.class);
        SortPreferences.setSongSortOrder(activity, 6);
        songs.sortSongs();
        // Mode 6 is length ascending: 1000, 2000, 3000, 10000, 90000 gives BCADE.
        assertEquals("BCADE", initials(texts(songs.rvSongData, R.id.txt_title)));
        SortPreferences.setSongSortOrder(activity, 7);
        songs.sortSongs();
        // Mode 7 reverses it, so EDACB.
        assertEquals("EDACB", initials(texts(songs.rvSongData, R.id.txt_title)));
    }

    @Test
    public void theSortDialogSortsSongsByTheTappedColumnAndATapAgainReverses() {
        MusicHomeActivity activity = open();
        SongFragment songs = fragment(activity, SongFragment.class);
        songs.li_sort.performClick();
        // The first tap picks the album sort ascending: Xray, Yankee, Zulu gives BCA.
        row(rows(), R.id.txtSortLabel, "Album name").performClick();
        MusicHost.settle();
        assertEquals("BCA", initials(texts(songs.rvSongData, R.id.txt_title)));
        assertEquals("Album name", songs.txt_sortType.getText().toString());

        songs.li_sort.performClick();
        row(rows(), R.id.txtSortLabel, "Album name").performClick();
        MusicHost.settle();
        assertEquals("ACB", initials(texts(songs.rvSongData, R.id.txt_title)));
        // The second tap on the same label reverses the order and stores mode 3, the descending
        // half of the album pair.
        assertEquals(3, SortPreferences.getSongSortOrder(activity));
    }

    @Test
    public void albumsSortBySongCountFromTheDialog() throws Exception {
        // Adding a second song to Yankee gives it 2 songs against 1 for each other album.
        mp3(new File(Environment.getExternalStorageDirectory(), "Music"), "d.mp3", "Delta", "Lima", "Yankee", 2000);
        Host.index();
        MusicHomeActivity activity = open();
        AlbumFragment albums = fragment(activity, AlbumFragment.class);
        albums.li_sort.performClick();
        row(rows(), R.id.txtSortLabel, "Song count").performClick();
        MusicHost.settle();
        // Fewest songs first, so Yankee comes last; Xray and Zulu, with one song each, keep
        // alphabetical order between them.
        assertEquals(Arrays.asList("Xray", "Zulu", "Yankee"), texts(albums.rvSongData, R.id.txt_title));
        assertEquals("Song count", albums.txt_sortType.getText().toString());
    }

    private static RecyclerView rows() {
        return dialog().findViewById(R.id.rv_sort);
    }

    private static String initials(List<String> titles) {
        StringBuilder s = new StringBuilder();
        for (String t : titles) {
            // Takes only the first character, so titles must not be empty and must start with
            // different letters.
            s.append(t.charAt(0));
        }
        return s.toString();
    }

    @Test
    public void artistsSortByAlbumCountFromTheDialog() throws Exception {
        // The extra song puts Lima on a second album, Zulu, so Lima has 2 albums and the others 1.
        mp3(new File(Environment.getExternalStorageDirectory(), "Music"), "d.mp3", "Charlie", "Lima", "Zulu", 2000);
        Host.index();
        MusicHomeActivity activity = open();
        ArtistFragment artists = fragment(activity, ArtistFragment.class);
        // Artists start sorted by name ascending.
        assertEquals(Arrays.asList("Lima", "Mike", "Oscar"), texts(artists.rvSongData, R.id.txt_title));
        artists.li_sort.performClick();
        // Name is already the sort in use, so tapping it reverses the order.
        row(rows(), R.id.txtSortLabel, "Name").performClick();
        MusicHost.settle();
        assertEquals(Arrays.asList("Oscar", "Mike", "Lima"), texts(artists.rvSongData, R.id.txt_title));
        // The first tap picks album count and the second reverses it, which ends at mode 5 with
        // most albums first.
        for (int tap = 0; tap < 2; tap++) {
            artists.li_sort.performClick();
            row(rows(), R.id.txtSortLabel, "Album count").performClick();
            MusicHost.settle();
        }
        assertEquals(5, SortPreferences.getArtistSortOrder(activity));
        // Lima, with 2 albums, leads; Oscar comes before Mike, each with one album.
        assertEquals(Arrays.asList("Lima", "Oscar", "Mike"), texts(artists.rvSongData, R.id.txt_title));
    }
}
