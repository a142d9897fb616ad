/*
 * Runs the gallery's main screen under Robolectric against four real files on external storage and
 * checks what its album and photo tabs show and what their actions do to those files. Before each
 * test, setup writes three pictures and one clip into two folders (Camera, Trips) at set ages and
 * indexes them. The open helper then starts the screen and waits for its background loading to
 * fill both lists. Each test drives rows, menus, dialogs and sheets as a user would, waiting on
 * the screen's shared state (the static visibleAlbums map, the photo fragment's items) instead of
 * fixed delays.
 */
package com.zallalia.gfzipe.Gallery.activity;

import static gallery.GalleryFixture.DAY;
import static gallery.GalleryFixture.clickOffFrames;
import static gallery.GalleryFixture.layout;
import static gallery.GalleryFixture.mp4;
import static gallery.GalleryFixture.png;
import static gallery.GalleryFixture.scan;
import static gallery.GalleryFixture.settle;
import static gallery.GalleryFixture.start;
import static gallery.GalleryFixture.texts;
import static gallery.GalleryFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DisplayImageActivity;
import com.zallalia.gfzipe.service.ImageDataService;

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

import album.AddAlbumDialog;
import gallery.ui.AlbumsFragment;
import gallery.ui.FolderSortBottomSheet;
import gallery.ui.PhotoGalleryFragment;
import model.HeaderItem;
import model.MediaItem;
import utils.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class GalleryMainActivity2Test {
    /**
     * Storage root from the fixture; every path a test checks is resolved against it, so
     * assertions follow wherever the fixture places storage.
     */
    private File root;
    /**
     * Captured once so the file ages written in setup and the month headers expected by the sort
     * test come from the same clock reading.
     */
    private long now;

    @Before
    public void files() throws Exception {
        root = gallery.GalleryFixture.storage();
        now = System.currentTimeMillis();
        // Camera gets a.png now, clip.mp4 a second older and b.png a day older, and Trips gets
        // c.png two days older. Camera therefore counts 3 and Trips 1, and newest-first the photo
        // rows are a, clip, b, c.
        png(root, "DCIM/Camera/a.png", 40, 30, 0xE63946, now);
        mp4(root, "DCIM/Camera/clip.mp4", 75, now - 1000);
        png(root, "DCIM/Camera/b.png", 40, 30, 0x1D3557, now - DAY);
        png(root, "Pictures/Trips/c.png", 40, 30, 0x2A9D8F, now - 2 * DAY);
        // Indexing must follow the writes; the screen lists only what the media index holds.
        scan();
    }

    @After
    public void close() {
        gallery.GalleryFixture.closeAll();
    }

    /**
     * Two visible albums plus both adapters set means the worker loads have posted their results;
     * asserting any earlier would read empty lists.
     */
    private GalleryMainActivity2 open() {
        GalleryMainActivity2 activity = start(GalleryMainActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryMainActivity2.class));
        waitUntil(() -> AlbumsFragment.visibleAlbums.size() == 2 && activity.pageHolder.photoFragment.adapter != null
                && albums(activity).albumAdapter != null);
        return activity;
    }

    private static AlbumsFragment albums(GalleryMainActivity2 activity) {
        // The albums fragment is the first one the activity's fragment manager holds; tests reach
        // its recycler, adapter and selection text through it.
        return (AlbumsFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Long-presses the album at this index (row 0 is the ad), then opens the album menu. */
    private static View albumMenu(GalleryMainActivity2 activity, int album) {
        // Album 1 is Trips, so the row tapped is adapter position 2. The long-press starts
        // selection, btnMenu opens the popup, and its content view is returned so callers can tap
        // an action.
        RecyclerView list = albums(activity).recyclerView;
        layout(list);
        list.findViewHolderForAdapterPosition(album + 1).itemView.performLongClick();
        activity.findViewById(R.id.btnMenu).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View row(RecyclerView list, int position) {
        // Rows exist only after measure and layout, so without this
        // findViewHolderForAdapterPosition would return null.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void albumsTabListsOneAlbumPerFolderWithItsCountUnderDividedTabs() {
        GalleryMainActivity2 activity = open();
        RecyclerView list = albums(activity).recyclerView;
        layout(list);
        // Texts come in row order, so this also fixes album order: Camera (3 items) before Trips
        // (1).
        assertEquals(Arrays.asList("Camera", "3", "Trips", "1"), texts(list));
        LinearLayout strip = (LinearLayout) activity.tabLayout.getChildAt(0);
        // The tab strip is the tab layout's first child and must draw dividers between tabs only.
        assertEquals(LinearLayout.SHOW_DIVIDER_MIDDLE, strip.getShowDividers());
    }

    @Test
    public void photosTabGroupsByDayUnderTodayYesterdayAnd2DaysAgoWithVideoLength() {
        GalleryMainActivity2 activity = open();
        // Page 1 is the photos tab.
        activity.viewPager.setCurrentItem(1);
        RecyclerView list = activity.pageHolder.photoFragment.recyclerView;
        layout(list);
        // Headers group by day relative to now. The only other text is the clip's length, given as
        // 75 in setup and shown as 01:15, so picture rows carry no text.
        assertEquals(Arrays.asList("Today", "01:15", "Yesterday", "2 days ago"), texts(list));
    }

    @Test
    public void tappingAnAlbumOpensItsPhotosUnderTheFolder() {
        GalleryMainActivity2 activity = open();
        // Position 2 is Trips, after the ad row and Camera.
        row(albums(activity).recyclerView, 2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HiddenCollection.class.getName(), intent.getComponent().getClassName());
        HiddenCollection album = start(HiddenCollection.class, intent);
        assertEquals("Trips", album.titleText.getText().toString());
        // Index 1 of the album's display items is the folder header and index 2 its single
        // picture.
        assertEquals("Trips", ((HeaderItem) album.displayItems.get(1)).title);
        assertEquals(new File(root, "Pictures/Trips/c.png").getPath(), ((MediaItem) album.displayItems.get(2)).path);
    }

    @Test
    public void selectingAnAlbumAndPinningItListsItFirstWithItsBadge() {
        GalleryMainActivity2 activity = open();
        View menu = albumMenu(activity, 1);
        // One long-press selects one album, and while selecting the static frameLayout is hidden.
        assertEquals("1 Selected", albums(activity).selectedCountText.getText().toString());
        assertEquals(View.GONE, GalleryMainActivity2.frameLayout.getVisibility());
        menu.findViewById(R.id.layoutPin).performClick();
        // Pinning reorders on a worker, so this waits until Trips leads the adapter's names and
        // hiddenNames has been filled, meaning the reload finished.
        waitUntil(() -> albums(activity).albumAdapter.albumNames.get(0).equals("Trips")
                && albums(activity).albumAdapter.hiddenNames != null);
        assertEquals(Arrays.asList("Trips"), PreferenceUtils.getPinnedAlbums(activity));
        // Row 1 is now the first album, Trips, which shows its pin badge.
        View pinned = row(albums(activity).recyclerView, 1);
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.btnPin).getVisibility());
        assertEquals(View.VISIBLE, GalleryMainActivity2.frameLayout.getVisibility());
    }

    @Test
    public void deletingAnAlbumDeletesItsFilesAfterConfirming() {
        GalleryMainActivity2 activity = open();
        albumMenu(activity, 1).findViewById(R.id.layoutDelete).performClick();
        // Deleting asks for confirmation first; files stay until btn_ok is tapped.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The album's disappearing from visibleAlbums signals the delete and reload are done. The
        // Camera check shows only the chosen folder's files went.
        waitUntil(() -> !AlbumsFragment.visibleAlbums.containsKey("Trips"));
        assertFalse(new File(root, "Pictures/Trips/c.png").exists());
        assertTrue(new File(root, "DCIM/Camera/a.png").exists());
    }

    /** Copies the second album (Trips) into the one picked first in the album sheet (Camera). */
    private static void copyTripsIntoCamera(GalleryMainActivity2 activity) {
        // Copy To opens the folder picker sheet as a child of the albums fragment, found by its
        // tag after settle lets it attach. Row 1 of that sheet is Camera.
        albumMenu(activity, 1).findViewById(R.id.layoutCopyTo).performClick();
        settle();
        FolderSortBottomSheet sheet = (FolderSortBottomSheet) albums(activity).getChildFragmentManager()
                .findFragmentByTag("Select album dialog");
        row(sheet.recyclerView, 1).performClick();
    }

    @Test
    public void copyingAnAlbumPutsItsFilesInThePickedAlbumToo() {
        GalleryMainActivity2 activity = open();
        copyTripsIntoCamera(activity);
        String copy = new File(root, "DCIM/Camera/c.png").getPath();
        // The copy keeps its file name (c.png) in Camera; waiting for it in Camera's list proves
        // the index picked it up.
        waitUntil(() -> AlbumsFragment.visibleAlbums.get("Camera").stream().anyMatch(item -> item.path.equals(copy)));
        assertTrue(new File(root, "DCIM/Camera/c.png").exists());
        assertTrue(new File(root, "Pictures/Trips/c.png").exists());
        PhotoGalleryFragment photos = activity.pageHolder.photoFragment;
        // Four original media items plus the copy gives five. The original in Trips must also
        // remain, since copy is not move.
        waitUntil(() -> photos.items.stream().filter(row -> row instanceof MediaItem).count() == 5);
        assertTrue(photos.items.stream()
                .anyMatch(row -> row instanceof MediaItem && ((MediaItem) row).path.equals(copy)));
        activity.viewPager.setCurrentItem(1);
        pickEveryPhoto(photos);
        // All five picked, so the count reads 5 and the check-all mark appears.
        assertEquals("5 Item Selected", photos.selectText.getText().toString());
        assertEquals(View.VISIBLE, photos.checkAllIcon.getVisibility());
    }

    /** Long-presses the first photo of the photos tab and taps every other one. */
    private static void pickEveryPhoto(PhotoGalleryFragment photos) {
        // The first media row is long-pressed to enter selection mode; later rows are plain
        // clicks, which toggle selection only once that mode is on. Header rows are skipped by the
        // instanceof test.
        boolean first = true;
        for (int i = 0; i < photos.items.size(); i++) {
            if (photos.items.get(i) instanceof MediaItem) {
                View view = row(photos.recyclerView, i);
                if (first) {
                    view.performLongClick();
                } else {
                    view.performClick();
                }
                first = false;
            }
        }
        settle();
    }

    @Test
    public void pickingEveryPhotoLeftAfterADeleteShowsTheCheckAllMark() throws Exception {
        GalleryMainActivity2 activity = open();
        activity.viewPager.setCurrentItem(1);
        PhotoGalleryFragment photos = activity.pageHolder.photoFragment;
        // Photo rows are 1 Today header, 2 a, 3 clip, 4 Yesterday header, 5 b, 6 header, 7 c, 8
        // rows in all. Pressing 2 selects a.png.
        row(photos.recyclerView, 2).performLongClick();
        activity.findViewById(R.id.lout_delete).performClick();
        // Deleting a drops the list from 8 to 7 rows; the Yesterday header stays because b
        // remains.
        clickOffFrames(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok), () -> photos.items.size() == 7);
        waitUntil(() -> activity.bottomOptionLayout.getVisibility() == View.GONE);
        pickEveryPhoto(photos);
        // With a gone, clip, b and c are left, so picking all gives 3.
        assertEquals("3 Item Selected", photos.selectText.getText().toString());
        assertEquals(View.VISIBLE, photos.checkAllIcon.getVisibility());
    }

    @Test
    public void copyingOntoAFileOfTheSameNameKeepsItsExtension() throws Exception {
        // Both folders now hold trip.day1.png, so copying Trips into Camera meets a name clash on
        // that file.
        png(root, "Pictures/Trips/trip.day1.png", 40, 30, 0x264653, now - 2 * DAY);
        png(root, "DCIM/Camera/trip.day1.png", 40, 30, 0xF4A261, now - 2 * DAY);
        scan();
        GalleryMainActivity2 activity = open();
        copyTripsIntoCamera(activity);
        File camera = new File(root, "DCIM/Camera");
        // c.png appearing shows the copy ran. The clashing file must come out as
        // trip.day1_<digits>.png, a suffix added before the final .png rather than at the first
        // dot, and exactly once.
        waitUntil(() -> new File(camera, "c.png").exists());
        assertEquals(1, camera.list((dir, name) -> name.matches("trip\\.day1_\\d+\\.png")).length);
    }

    @Test
    public void movingAnAlbumIntoANewAlbumMovesItsFiles() {
        GalleryMainActivity2 activity = open();
        albumMenu(activity, 1).findViewById(R.id.layoutMoveTo).performClick();
        settle();
        FolderSortBottomSheet sheet = (FolderSortBottomSheet) albums(activity).getChildFragmentManager()
                .findFragmentByTag("Select album dialog");
        // Row 0 of the picker starts a new album, which opens the naming sheet on the activity's
        // fragment manager.
        row(sheet.recyclerView, 0).performClick();
        settle();
        AddAlbumDialog name = (AddAlbumDialog) activity.getSupportFragmentManager().findFragmentByTag("exampleBottomSheet");
        name.nameEdit.setText("Holiday");
        name.saveButton.performClick();
        // Moving creates the album under Gallery/Holiday and empties Trips, so both map checks
        // must hold before the file checks.
        waitUntil(() -> AlbumsFragment.visibleAlbums.containsKey("Holiday") && !AlbumsFragment.visibleAlbums.containsKey("Trips"));
        assertTrue(new File(root, "Gallery/Holiday/c.png").exists());
        assertFalse(new File(root, "Pictures/Trips/c.png").exists());
    }

    @Test
    public void anAlbumShortcutIsPinnedThatOpensItsFolder() {
        GalleryMainActivity2 activity = open();
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        // Pin support is enabled on the shadow before the tap, because the menu action requests
        // the pin during that click.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        albumMenu(activity, 1).findViewById(R.id.layoutCreateShortcut).performClick();
        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        assertEquals("Trips", pinned.get(0).getShortLabel().toString());
        Intent intent = pinned.get(0).getIntent();
        assertEquals(ActShortcut.class.getName(), intent.getComponent().getClassName());
        // The pinned shortcut launches ActShortcut with the folder name as the folderName extra.
        assertEquals("Trips", intent.getStringExtra("folderName"));
    }

    @Test
    public void selectedPhotosAreSharedAndDeletedFromTheBottomBar() throws Exception {
        GalleryMainActivity2 activity = open();
        activity.viewPager.setCurrentItem(1);
        PhotoGalleryFragment photos = activity.pageHolder.photoFragment;
        // Rows 2 and 5 are a.png and b.png; the long-press starts selection and the click adds b.
        row(photos.recyclerView, 2).performLongClick();
        row(photos.recyclerView, 5).performClick();
        assertEquals(View.VISIBLE, activity.bottomOptionLayout.getVisibility());
        assertEquals("2 Item Selected", photos.selectText.getText().toString());
        activity.findViewById(R.id.lout_send).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing starts a chooser; the wrapped send intent carries one stream per selected file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        activity.findViewById(R.id.lout_delete).performClick();
        // Deleting a and b also drops the empty Yesterday header: 8 rows minus 3 leaves 5.
        clickOffFrames(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok), () -> photos.items.size() == 5);
        waitUntil(() -> activity.bottomOptionLayout.getVisibility() == View.GONE);
        assertFalse(new File(root, "DCIM/Camera/a.png").exists());
        assertFalse(new File(root, "DCIM/Camera/b.png").exists());
        assertTrue(new File(root, "DCIM/Camera/clip.mp4").exists());
        layout(photos.recyclerView);
        // Only the clip's length and the Today and 2 days ago headers remain as texts.
        assertEquals(Arrays.asList("Today", "01:15", "2 days ago"), texts(photos.recyclerView));
    }

    @Test
    public void sortSheetRegroupsThePhotosByMonthResetRestoresDaysAndBackClosesIt() {
        GalleryMainActivity2 activity = open();
        activity.viewPager.setCurrentItem(1);
        activity.findViewById(R.id.txt_sort).performClick();
        settle();
        // Tapping txt_sort must fully expand the sort sheet.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.sortSheet.sheetBehavior.getState());
        activity.findViewById(R.id.filterDateMonthlyCard).performClick();
        activity.findViewById(R.id.btnSubmitFilter).performClick();
        settle();
        SimpleDateFormat month = new SimpleDateFormat("MMMM yyyy");
        List<String> headers = new ArrayList<>();
        for (Object row : activity.pageHolder.photoFragment.items) {
            if (row instanceof HeaderItem) {
                headers.add(((HeaderItem) row).title);
            }
        }
        List<String> expected = new ArrayList<>();
        // The monthly headers expected are the distinct month names of the three file days, in
        // order. That is one header, or two when the last two days cross a month boundary.
        for (long time : new long[]{now, now - DAY, now - 2 * DAY}) {
            if (!expected.contains(month.format(time))) {
                expected.add(month.format(time));
            }
        }
        assertEquals(expected, headers);
        activity.findViewById(R.id.txt_sort).performClick();
        settle();
        activity.findViewById(R.id.filterResetCard).performClick();
        settle();
        // Reset brings back day grouping: row 1 is again the Today header.
        assertEquals("Today", ((android.widget.TextView) row(activity.pageHolder.photoFragment.recyclerView, 1)
                .findViewById(R.id.txt_date)).getText().toString());
        activity.findViewById(R.id.txt_sort).performClick();
        settle();
        // The first back press only hides the open sheet and the screen stays open; the second
        // finishes it.
        activity.onBackPressed();
        settle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.sortSheet.sheetBehavior.getState());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFavouriteMarkedInTheViewerShowsOnThePhotoWithoutSelectingIt() {
        GalleryMainActivity2 activity = open();
        activity.viewPager.setCurrentItem(1);
        PhotoGalleryFragment photos = activity.pageHolder.photoFragment;
        row(photos.recyclerView, 5).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Row 5 is b.png, the third media item after a and clip, so the viewer gets position 2
        // when header rows are left out.
        assertEquals(2, intent.getIntExtra("pos", -1));
        DisplayImageActivity viewer = start(DisplayImageActivity.class, intent);
        viewer.findViewById(R.id.lout_fav).performClick();
        settle();
        MediaItem b = (MediaItem) photos.items.get(5);
        assertTrue(b.favourite);
        // Marking a favourite in the viewer must update the list's item without putting it into
        // selection.
        assertFalse(b.selected);
        assertEquals(View.VISIBLE, row(photos.recyclerView, 5).findViewById(R.id.iv_fav_image).getVisibility());
        // Favourites are kept in preferences as paths, and only b's path is there.
        assertEquals(Arrays.asList(b.path), PreferenceUtils.getFavourites(activity));
    }
}
