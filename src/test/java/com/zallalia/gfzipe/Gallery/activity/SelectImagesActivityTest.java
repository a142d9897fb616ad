/*
 * Robolectric tests for the picker that fills a newly named album. The setup writes three PNGs,
 * scans them and starts the main gallery. It taps the add button, names the album "Picks" in the
 * bottom-sheet dialog and starts SelectImagesActivity with the resulting intent. Each test picks
 * photos from the photos page or from the albums page, or restarts the picker under changed data.
 * Tapping add then copies the picks into Gallery/Picks, and the test checks which files exist
 * there.
 */
package com.zallalia.gfzipe.Gallery.activity;

import static gallery.GalleryFixture.DAY;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.service.ImageDataService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import album.AddAlbumDialog;
import gallery.GalleryFixture;
import gallery.ui.AlbumListFragment;
import gallery.ui.AlbumsFragment;
import gallery.ui.AlbumsFragment2;
import gallery.ui.SelectionPhotosFragment;
import model.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class SelectImagesActivityTest {
    /**
     * Fixture storage root that both sources and copies are checked against.
     */
    private File root;
    /**
     * Picker under test; some tests replace it by restarting from its own intent after changing
     * data.
     */
    private SelectImagesActivity picker;

    /** The albums tab's add button names a new album, then opens the picker for it. */
    @Before
    public void nameANewAlbum() throws Exception {
        // Three photos: two in Camera and one in Trips, each a day apart.
        root = GalleryFixture.storage();
        long now = System.currentTimeMillis();
        png(root, "DCIM/Camera/a.png", 40, 30, 0xE63946, now);
        png(root, "DCIM/Camera/b.png", 40, 30, 0x1D3557, now - DAY);
        png(root, "Pictures/Trips/c.png", 40, 30, 0x2A9D8F, now - 2 * DAY);
        scan();
        GalleryMainActivity2 gallery = start(GalleryMainActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryMainActivity2.class));
        AlbumsFragment albums = (AlbumsFragment) gallery.getSupportFragmentManager().getFragments().get(0);
        // The albums adapter loads asynchronously; the add button is clicked only once it exists.
        waitUntil(() -> albums.albumAdapter != null);
        gallery.findViewById(R.id.fab).performClick();
        settle();
        // The naming dialog is a child fragment of the albums page, found by its tag.
        AddAlbumDialog name = (AddAlbumDialog) albums.getChildFragmentManager().findFragmentByTag("exampleBottomSheet");
        name.nameEdit.setText("Picks");
        name.saveButton.performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        // The new album's name reaches the picker as the "folder" extra.
        assertEquals("Picks", intent.getStringExtra("folder"));
        picker = start(SelectImagesActivity.class, intent);
    }

    @After
    public void close() {
        GalleryFixture.closeAll();
    }

    /**
     * Tapping add finishes the picker once copying ends, so waiting for isFinishing means the
     * files are in place.
     */
    private void addAndWait() {
        picker.findViewById(R.id.ll_add_to_album).performClick();
        waitUntil(() -> picker.isFinishing());
    }

    @Test
    public void photosPickedOnThePhotosPageAreCopiedIntoTheNewAlbum() {
        // The photos page loads into a static list; the three photos give six rows, which include
        // non-photo rows.
        waitUntil(() -> SelectionPhotosFragment.selectedItems.size() == 6);
        RecyclerView photos = ((SelectionPhotosFragment) picker.getSupportFragmentManager().getFragments().get(0)).recyclerView;
        layout(photos);
        // Positions 1 and 5 hold a.png and c.png, as the file checks below show.
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        photos.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("2 Selected", SelectImagesActivity.selectCountText.getText().toString());
        addAndWait();
        assertTrue(new File(root, "Gallery/Picks/a.png").exists());
        assertTrue(new File(root, "Gallery/Picks/c.png").exists());
        assertFalse(new File(root, "Gallery/Picks/b.png").exists());
        // Sources stay in place, so picks are copied, not moved.
        assertTrue(new File(root, "DCIM/Camera/a.png").exists());
    }

    @Test
    public void photosPickedAlbumByAlbumAreCopiedIntoTheNewAlbum() {
        // Tab 1 is the albums page; its fragment is found by type among the picker's fragments.
        picker.tabLayout.getTabAt(1).select();
        settle();
        AlbumsFragment2 albums = null;
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlbumsFragment2) {
                albums = (AlbumsFragment2) fragment;
            }
        }
        // Copied into an effectively final local so the wait lambda can capture it.
        AlbumsFragment2 page = albums;
        waitUntil(() -> page.adapter != null);
        layout(page.recyclerView);
        // Row 1 opens the Trips album, whose photo list is shown in the container as an
        // AlbumListFragment.
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        AlbumListFragment trips = (AlbumListFragment) page.getChildFragmentManager().findFragmentById(R.id.container_id);
        layout(trips.recyclerView);
        // Position 1 in Trips is c.png, the only photo expected in the new album.
        trips.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("1 Selected", SelectImagesActivity.selectCountText.getText().toString());
        addAndWait();
        assertTrue(new File(root, "Gallery/Picks/c.png").exists());
        assertFalse(new File(root, "Gallery/Picks/a.png").exists());
    }

    @Test
    public void anAlbumLeftWithoutPhotosClosesThePickerWhenItsRowIsShown() {
        // Puts an album with no photos into the shared static map, then restarts the picker so the
        // albums page reads it.
        ImageDataService.albumsByFolder.put("Emptied", new ArrayList<>());
        picker = start(SelectImagesActivity.class, picker.getIntent());
        picker.tabLayout.getTabAt(1).select();
        settle();
        AlbumsFragment2 page = (AlbumsFragment2) picker.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof AlbumsFragment2).findFirst().get();
        waitUntil(() -> page.adapter != null);
        layout(page.recyclerView);
        // Three rows are laid out, and showing the empty album's row finishes the picker.
        assertEquals(3, page.recyclerView.getChildCount());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aPickedPhotoWhoseNameIsTakenIsCopiedUnderItsFullNameAndExtension() throws Exception {
        // A name with an extra dot, rescanned so the picker lists it; a same-named file is then
        // placed in Picks first.
        png(root, "DCIM/Camera/trip.day1.png", 40, 30, 0xF4A261, System.currentTimeMillis());
        scan();
        png(root, "Gallery/Picks/trip.day1.png", 8, 8, 0, System.currentTimeMillis());
        picker = start(SelectImagesActivity.class, picker.getIntent());
        // The new photo adds a row, giving seven.
        waitUntil(() -> SelectionPhotosFragment.selectedItems.size() == 7);
        RecyclerView photos = ((SelectionPhotosFragment) picker.getSupportFragmentManager().getFragments().get(0)).recyclerView;
        layout(photos);
        // Row indexes in the static list double as adapter positions, so the matching row is
        // clicked by index.
        for (int i = 0; i < SelectionPhotosFragment.selectedItems.size(); i++) {
            Object row = SelectionPhotosFragment.selectedItems.get(i);
            if (row instanceof MediaItem && ((MediaItem) row).name.equals("trip.day1.png")) {
                photos.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        addAndWait();
        // The existing file stays and the copy gets a numeric suffix before the last extension,
        // keeping "trip.day1" whole.
        String[] copies = new File(root, "Gallery/Picks").list();
        assertEquals(2, copies.length);
        assertTrue(Arrays.stream(copies).anyMatch(name -> name.matches("trip\\.day1_\\d+\\.png")));
    }
}
