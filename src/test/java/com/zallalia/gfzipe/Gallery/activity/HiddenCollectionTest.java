/*
 * Robolectric tests for the album screen, reached the way a user reaches it: the setup writes four
 * PNGs into fixture storage, scans them and starts the main gallery. It then taps the second album
 * row and starts HiddenCollection with the intent that tap produced. The tests check the screen's
 * rows, menus, selection bar, share, delete and move actions, and its reaction to scan and
 * favourite events. They read the screen through displayItems, which mixes HeaderItem date headers
 * with MediaItem rows. The helpers names() and cell() turn those rows into name lists or tappable
 * views.
 */
package com.zallalia.gfzipe.Gallery.activity;

import static gallery.GalleryFixture.DAY;
import static gallery.GalleryFixture.clickOffFrames;
import static gallery.GalleryFixture.layout;
import static gallery.GalleryFixture.png;
import static gallery.GalleryFixture.scan;
import static gallery.GalleryFixture.settle;
import static gallery.GalleryFixture.start;
import static gallery.GalleryFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import events.ResultMessage;
import events.ScanResult;
import gallery.GalleryFixture;
import gallery.ui.AlbumsFragment;
import model.HeaderItem;
import model.MediaItem;
import utils.EventBusHolder;
import utils.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class HiddenCollectionTest {
    /**
     * Fixture storage root; files are written under it and existence checks are resolved against
     * it.
     */
    private File root;
    /**
     * Screen under test, reassigned in each setup from the intent the album row click fired.
     */
    private HiddenCollection album;

    @Before
    public void openCameraAlbum() throws Exception {
        root = GalleryFixture.storage();
        // Each file gets its own age (now, one, two and three days back) and the Camera files get
        // three different pixel sizes, so date grouping and size sorting can tell them apart.
        long now = System.currentTimeMillis();
        png(root, "DCIM/Camera/mid.png", 40, 30, 0xE63946, now);
        png(root, "DCIM/Camera/big.png", 160, 120, 0x1D3557, now - DAY);
        png(root, "DCIM/Camera/small.png", 4, 4, 0x2A9D8F, now - 2 * DAY);
        png(root, "Pictures/Trips/t.png", 40, 30, 0xF4A261, now - 3 * DAY);
        // Scanning before the gallery starts lets the albums list see both folders on first load.
        scan();
        GalleryMainActivity2 gallery = start(GalleryMainActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryMainActivity2.class));
        AlbumsFragment albums = (AlbumsFragment) gallery.getSupportFragmentManager().getFragments().get(0);
        // The album adapter fills asynchronously, so the row is clicked only once both folders,
        // Camera and Trips, are visible.
        waitUntil(() -> albums.albumAdapter != null && AlbumsFragment.visibleAlbums.size() == 2);
        // Layout is forced so view holders exist for findViewHolderForAdapterPosition.
        layout(albums.recyclerView);
        // Position 1 opens the album holding the three Camera files, as the names the tests read
        // back show.
        albums.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click only records the started intent under Robolectric, so the screen is started
        // from that intent by hand.
        album = start(HiddenCollection.class, shadowOf(gallery).getNextStartedActivity());
        layout(album.recyclerView);
    }

    @After
    public void close() {
        GalleryFixture.closeAll();
    }

    /**
     * Collects MediaItem names in display order and skips header rows, so sort and delete
     * assertions ignore date grouping.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object row : album.displayItems) {
            if (row instanceof MediaItem) {
                names.add(((MediaItem) row).name);
            }
        }
        return names;
    }

    /**
     * Finds a file's row view by name, treating the index in displayItems as the adapter position;
     * layout runs first so the holder exists after any list change.
     */
    private View cell(String name) {
        layout(album.recyclerView);
        for (int i = 0; i < album.displayItems.size(); i++) {
            if (album.displayItems.get(i) instanceof MediaItem && ((MediaItem) album.displayItems.get(i)).name.equals(name)) {
                return album.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // The missing name becomes the failure message.
        throw new AssertionError(name);
    }

    @Test
    public void hideDatesShowsTheAlbumFlatAndShowDatesGroupsItAgain() {
        // With dates shown, a header row sits at index 1.
        assertTrue(album.displayItems.get(1) instanceof HeaderItem);
        // The first tap hides dates and the flag is stored in preferences, which the next
        // assertion reads back.
        shadowOf(album).clickMenuItem(R.id.menu_hide_dates);
        assertTrue(PreferenceUtils.isDatesHidden(album));
        // Hidden dates leave four rows, none of them headers.
        assertEquals(4, album.displayItems.size());
        assertFalse(album.displayItems.stream().anyMatch(row -> row instanceof HeaderItem));
        // Tapping the same entry again restores grouping, and the Camera header returns at index
        // 1.
        shadowOf(album).clickMenuItem(R.id.menu_hide_dates);
        assertEquals("Camera", ((HeaderItem) album.displayItems.get(1)).title);
    }

    @Test
    public void eachSortEntryRunsOneWayThenTheOtherOnTheSecondTap() {
        // The first tap on file size stores sort type 4 and orders smallest first: small, mid,
        // big.
        shadowOf(album).clickMenuItem(R.id.sub_file_size);
        assertEquals(4, PreferenceUtils.getSortType(album));
        assertEquals(Arrays.asList("small.png", "mid.png", "big.png"), names());
        // A second tap on the same entry reverses the order.
        shadowOf(album).clickMenuItem(R.id.sub_file_size);
        assertEquals(Arrays.asList("big.png", "mid.png", "small.png"), names());
        // Name sort needs two taps here: the first gives big, mid, small and the second reverses
        // it to small, mid, big, with sort type 2 stored.
        shadowOf(album).clickMenuItem(R.id.sub_file_name);
        shadowOf(album).clickMenuItem(R.id.sub_file_name);
        assertEquals(2, PreferenceUtils.getSortType(album));
        assertEquals(Arrays.asList("small.png", "mid.png", "big.png"), names());
    }

    @Test
    public void longPressSelectsAndSendSharesTheSelectedItems() {
        // A long press starts selection mode; after that a plain click adds another item, giving
        // the two-item count text.
        cell("mid.png").performLongClick();
        cell("big.png").performClick();
        assertEquals("2 Item Selected", album.selectedCountText.getText().toString());
        assertEquals(View.VISIBLE, album.bottomOptionsLayout.getVisibility());
        // Share starts a chooser; the SEND_MULTIPLE intent sits inside it under EXTRA_INTENT,
        // carrying one stream URI per selected item.
        album.sendLayout.performClick();
        Intent send = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
    }

    @Test
    public void deleteRemovesTheSelectedFilesAfterConfirming() throws Exception {
        cell("small.png").performLongClick();
        // Delete first shows a confirmation dialog; its OK button is clicked and the test waits
        // until two names remain.
        album.deleteLayout.performClick();
        clickOffFrames(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok), () -> names().size() == 2);
        // The selection bar hides only after the deletion finishes.
        waitUntil(() -> album.bottomOptionsLayout.getVisibility() == View.GONE);
        assertFalse(new File(root, "DCIM/Camera/small.png").exists());
        // The file is gone from disk and the two remaining Camera files keep their order.
        assertEquals(Arrays.asList("big.png", "mid.png"), names());
    }

    @Test
    public void deletingEveryItemShowsTheEmptyViewAndLeavesTheAlbum() throws Exception {
        // Selecting all three files and deleting them empties the album, so the screen shows its
        // empty view and finishes.
        cell("mid.png").performLongClick();
        cell("big.png").performClick();
        cell("small.png").performClick();
        album.deleteLayout.performClick();
        clickOffFrames(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok), () -> names().isEmpty());
        waitUntil(() -> album.isFinishing());
        assertEquals(View.VISIBLE, album.emptyLayout.getVisibility());
    }

    @Test
    public void moveTakesTheSelectedItemsToThePickedAlbumOrToANewOne() {
        // In the album sheet, position 2 is the Trips row; picking it moves the file there and
        // drops it from this list.
        cell("mid.png").performLongClick();
        album.addToAlbumLayout.performClick();
        settle();
        RecyclerView sheet = album.bottomSheetHelper.list;
        layout(sheet);
        sheet.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitUntil(() -> !names().contains("mid.png"));
        assertTrue(new File(root, "Pictures/Trips/mid.png").exists());

        // Position 0 of the same sheet starts a new album; the name field appears and saving
        // "Best" moves the file into Gallery/Best.
        cell("big.png").performLongClick();
        album.addToAlbumLayout.performClick();
        settle();
        layout(sheet);
        sheet.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertEquals(View.VISIBLE, album.selectionHelper.container.getVisibility());
        album.selectionHelper.searchField.setText("Best");
        album.findViewById(R.id.txt_album_save).performClick();
        waitUntil(() -> !names().contains("big.png"));
        assertTrue(new File(root, "Gallery/Best/big.png").exists());
    }

    @Test
    public void newFilesOfTheFolderAndFavouriteChangesShowUp() throws Exception {
        // A new file in the Camera folder, announced through the event bus as a scan result rather
        // than by a rescan.
        File fresh = png(root, "DCIM/Camera/fresh.png", 8, 8, 0x000000, System.currentTimeMillis());
        ArrayList<File> files = new ArrayList<>();
        files.add(fresh);
        EventBusHolder.getInstance().post(new ScanResult(files, 1, new ArrayList<String>()));
        waitUntil(() -> names().contains("fresh.png"));
        String big = new File(root, "DCIM/Camera/big.png").getPath();
        // A ResultMessage with this path and true marks the item as a favourite; the test checks
        // that it does not also become selected.
        EventBusHolder.getInstance().post(new ResultMessage(big, true));
        settle();
        MediaItem item = (MediaItem) album.displayItems.stream()
                .filter(row -> row instanceof MediaItem && ((MediaItem) row).path.equals(big)).findFirst().get();
        assertTrue(item.favourite);
        assertFalse(item.selected);
    }

    @Test
    public void aNewFileOfTheFolderIsDatedByItselfNotByAnotherFolderInTheSameScan() throws Exception {
        // The same scan carries a file from another folder that is five days old; the header above
        // the new file must still come from its own date.
        File fresh = png(root, "DCIM/Camera/fresh.png", 8, 8, 0x000000, System.currentTimeMillis());
        File other = png(root, "Pictures/Trips/old.png", 8, 8, 0x000000, System.currentTimeMillis() - 5 * DAY);
        EventBusHolder.getInstance().post(new ScanResult(new ArrayList<>(Arrays.asList(fresh, other)), 1, new ArrayList<String>()));
        waitUntil(() -> names().contains("fresh.png"));
        // Walks the rows, keeping the latest header title, and stops at the new file, so title
        // holds its group header.
        String title = null;
        for (Object row : album.displayItems) {
            if (row instanceof HeaderItem) {
                title = ((HeaderItem) row).title;
            } else if (((MediaItem) row).name.equals("fresh.png")) {
                break;
            }
        }
        // The expected title is the file's own modification time formatted with the app's date
        // pattern resource.
        assertEquals(new SimpleDateFormat(album.getString(R.string.key_date_formate10)).format(fresh.lastModified()), title);
    }
}
