/*
 * Robolectric tests of the full-screen viewer DisplayImageActivity, opened on the Camera album
 * that GalleryFixture builds from two PNGs and one video. Their lastModified times are one day
 * apart, and the tests rely on the album order a.png, v.mp4, b.png at pager indices 0, 1 and 2.
 * The viewer receives its items through the static CopyMoveState.imageList together with a "pos"
 * extra, which is how a gallery list starts it. The tests cover titles and dates while paging,
 * hiding the bars, video play and favourite, share and delete, the editor round trip, and the
 * overflow menu items. The Wallpaper shadow records the bitmap so the wallpaper item can be
 * checked.
 */
package com.zallalia.gfzipe.Ui.activity;

import static gallery.GalleryFixture.DAY;
import static gallery.GalleryFixture.mp4;
import static gallery.GalleryFixture.png;
import static gallery.GalleryFixture.scan;
import static gallery.GalleryFixture.settle;
import static gallery.GalleryFixture.start;
import static gallery.GalleryFixture.texts;
import static gallery.GalleryFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.VideoView;

import com.zallalia.gfzipe.Gallery.activity.SlideShowActivity;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.service.ImageDataService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import gallery.GalleryFixture;
import utils.CopyMoveState;
import utils.PreferenceUtils;

/**
 * Installs the Wallpaper shadow for every test in the class, so a call to
 * WallpaperManager.setBitmap lands in Wallpaper.bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DisplayImageActivityTest.Wallpaper.class)
public class DisplayImageActivityTest {
    /**
     * The device's wallpaper: Robolectric 4.18.1's own WallpaperManager shadow names a class that
     * its SDK 35 jar lacks, so it cannot load; this one keeps the bitmap set.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Static so a test can read it after the viewer has made the call; the menu test checks
         * its width of 40, which is a.png's width.
         */
        static Bitmap bitmap;

        @Implementation
        protected void setBitmap(Bitmap set) {
            // Only records the bitmap, which is all the menu test needs to inspect.
            bitmap = set;
        }
    }

    private File root;
    private long now;
    private DisplayImageActivity viewer;

    /** A gallery list hands the viewer its items in CopyMoveState and the tapped one's index. */
    @Before
    public void openViewer() throws Exception {
        root = GalleryFixture.storage();
        // One timestamp is used for every fixture, so the files' ages differ by whole days and the
        // album order is fixed.
        now = System.currentTimeMillis();
        png(root, "DCIM/Camera/a.png", 40, 30, 0xE63946, now);
        mp4(root, "DCIM/Camera/v.mp4", 5, now - DAY);
        png(root, "DCIM/Camera/b.png", 40, 30, 0x1D3557, now - 2 * DAY);
        scan();
        // A new ArrayList is built from the Camera album, so the viewer is not handed
        // ImageDataService's own list.
        CopyMoveState.imageList = new ArrayList<>(ImageDataService.albumsByFolder.get("Camera"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayImageActivity.class)
                .putExtra("isGallery", true).putExtra("pos", 0);
        viewer = start(DisplayImageActivity.class, intent);
    }

    @After
    public void close() {
        GalleryFixture.closeAll();
    }

    /** The binding's click listener takes one click per frame. */
    private static void click(View view) {
        view.performClick();
        // Idling the main looper after each click lets the next click in the same test get
        // through.
        ShadowLooper.idleMainLooper();
    }

    private void menu(int item) {
        click(viewer.findViewById(R.id.iv_more));
        // The latest popup is the one that the iv_more click just showed.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item's listener is called directly with the found MenuItem, instead of tapping a row
        // of the popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        // settle() lets any work started by the menu item finish before the test asserts.
        settle();
    }

    @Test
    public void swipingShowsEachTitleAndDateAndATapHidesTheBars() {
        assertEquals("a.png", viewer.txtTitle.getText().toString());
        SimpleDateFormat format = new SimpleDateFormat(viewer.getString(R.string.key_date_formate7));
        // The subtitle must equal the file's lastModified time formatted with the app's own date
        // pattern.
        assertEquals(format.format(new File(root, "DCIM/Camera/a.png").lastModified()), viewer.txt_header_subtitle.getText().toString());
        // Index 2 is b.png; the test jumps over the video page.
        viewer.viewPager.setCurrentItem(2);
        assertEquals("b.png", viewer.txtTitle.getText().toString());
        // Calling OnImageToolbar with the pager acts like a tap on the picture; the first call
        // hides both the toolbar and the bottom bar.
        viewer.OnImageToolbar(viewer.viewPager);
        assertEquals(View.GONE, viewer.toolbar.getVisibility());
        assertEquals(View.GONE, viewer.llBottom.getVisibility());
    }

    @Test
    public void aVideoPagePlaysFavouritesAndMovesOnAndTheBottomBarReturns() {
        viewer.viewPager.setCurrentItem(1);
        // Index 1 is v.mp4, and the bottom bar is hidden on a video page.
        assertEquals(View.GONE, viewer.llBottom.getVisibility());
        View page = null;
        // The pager keeps neighbouring pages as children, so the loop searches for the child
        // holding a video_view; v.mp4 is the album's only video, so that child is its page.
        for (int i = 0; i < viewer.viewPager.getChildCount(); i++) {
            if (viewer.viewPager.getChildAt(i).findViewById(R.id.video_view) != null) {
                page = viewer.viewPager.getChildAt(i);
            }
        }
        page.findViewById(R.id.btn_play_pause).performClick();
        // Starting playback hides the iv_display still image.
        assertEquals(View.GONE, page.findViewById(R.id.iv_display).getVisibility());
        page.findViewById(R.id.ic_fav).performClick();
        // Favourites are stored as absolute paths.
        assertEquals(Arrays.asList(new File(root, "DCIM/Camera/v.mp4").getPath()), PreferenceUtils.getFavourites(viewer));
        // next moves from index 1 to index 2, b.png, which is an image, so the bottom bar shows
        // again.
        page.findViewById(R.id.next).performClick();
        assertEquals(2, viewer.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, viewer.llBottom.getVisibility());
    }

    @Test
    public void playOnTheFirstOfTwoVideosPlaysThatVideo() throws Exception {
        mp4(root, "Movies/x.mp4", 5, now);
        // x.mp4 is one day newer than y.mp4, so x is at index 0 and is the page that opens.
        mp4(root, "Movies/y.mp4", 5, now - DAY);
        scan();
        CopyMoveState.imageList = new ArrayList<>(ImageDataService.albumsByFolder.get("Movies"));
        DisplayImageActivity videos = start(DisplayImageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DisplayImageActivity.class).putExtra("isGallery", true).putExtra("pos", 0));
        // Measuring and laying out at 1080 by 1920 gives the child pages real positions: the shown
        // page starts at left 0 and the next page sits beyond it.
        videos.viewPager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        videos.viewPager.layout(0, 0, 1080, 1920);
        View shown = null;
        View next = null;
        for (int i = 0; i < videos.viewPager.getChildCount(); i++) {
            View child = videos.viewPager.getChildAt(i);
            // With pos 0 the shown page is the child at left 0; any other child is taken as the
            // next page.
            if (child.getLeft() == 0) {
                shown = child;
            } else {
                next = child;
            }
        }
        shown.findViewById(R.id.btn_play_pause).performClick();
        assertTrue(((VideoView) shown.findViewById(R.id.video_view)).isPlaying());
        // Play starts only the shown page's VideoView, not the one preloaded beside it.
        assertFalse(((VideoView) next.findViewById(R.id.video_view)).isPlaying());
    }

    @Test
    public void favouriteShareAndDeleteActOnTheShownFile() {
        // lout_fav acts on the shown file, a.png.
        click(viewer.findViewById(R.id.lout_fav));
        String a = new File(root, "DCIM/Camera/a.png").getPath();
        assertEquals(Arrays.asList(a), PreferenceUtils.getFavourites(viewer));
        click(viewer.findViewById(R.id.lout_share));
        // Share also arrives wrapped in EXTRA_INTENT, and the file goes out as a stream extra.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        click(viewer.findViewById(R.id.lout_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The delete does not finish within the click, so the test waits until the static list
        // drops from 3 items to 2.
        waitUntil(() -> DisplayImageActivity.imageList.size() == 2);
        assertFalse(new File(a).exists());
        // After item 0 is removed, the pager shows the next item, v.mp4.
        assertEquals("v.mp4", viewer.txtTitle.getText().toString());
    }

    @Test
    public void editOpensTheEditorOnTheShownFileAndShowsTheSavedPicture() throws Exception {
        click(viewer.findViewById(R.id.lout_edit));
        // The editor is started for a result, and the test reads its intent to learn the paths it
        // was given.
        Intent edit = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals("com.zallalia.gfzipe.edit.EditActivity", edit.getComponent().getClassName());
        assertEquals(new File(root, "DCIM/Camera/a.png").getPath(), edit.getStringExtra("imagePath"));
        File output = new File(edit.getStringExtra("outputPath"));
        // The test writes a 20 by 20 PNG under Gallery with outputPath's file name, so a real
        // picture exists when RESULT_OK is sent back.
        png(root, "Gallery/" + output.getName(), 20, 20, 0x00FF00, now);
        shadowOf(viewer).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("outputPath", output.getPath()));
        settle();
        // The saved picture is added to the list, so 3 items become 4.
        assertEquals(4, DisplayImageActivity.imageList.size());
        // The saved picture is placed right after the edited item: the edit of index 0 shows at
        // index 1.
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(output.getName(), viewer.txtTitle.getText().toString());
    }

    @Test
    public void aSavedEditOfTheThirdPictureIsShownAfterIt() throws Exception {
        viewer.viewPager.setCurrentItem(2);
        click(viewer.findViewById(R.id.lout_edit));
        Intent edit = shadowOf(viewer).getNextStartedActivityForResult().intent;
        File output = new File(edit.getStringExtra("outputPath"));
        png(root, "Gallery/" + output.getName(), 20, 20, 0x00FF00, now);
        shadowOf(viewer).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("outputPath", output.getPath()));
        settle();
        // Same rule from index 2: the edit of b.png shows at index 3.
        assertEquals(3, viewer.viewPager.getCurrentItem());
        assertEquals(output.getName(), viewer.txtTitle.getText().toString());
    }

    @Test
    public void menuSetsTheWallpaperOpensCastSettingsAndShowsDetails() {
        menu(R.id.menu_set_as_wallpaper);
        // A width of 40 matches a.png, so the wallpaper came from the shown picture.
        assertEquals(40, Wallpaper.bitmap.getWidth());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        menu(R.id.menuCast);
        // Cast opens the system wireless display settings through this action string.
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(viewer).getNextStartedActivity().getAction());
        menu(R.id.menu_details);
        // The details dialog's root is reached through its OK button, and texts() collects every
        // string shown in it.
        View details = ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).getRootView();
        assertTrue(texts(details).containsAll(Arrays.asList("a.png", "png", "40 x 30",
                new File(root, "DCIM/Camera/a.png").getPath())));
    }

    @Test
    public void copyAndMoveHandTheShownFileToTheStorageBrowser() {
        menu(R.id.menu_copy);
        Intent copy = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.zallalia.gfzipe.Ui.activity.StorageActivity", copy.getComponent().getClassName());
        // The extra key and its value both come from string resources, so the storage browser
        // opens in copy/move mode.
        assertEquals(viewer.getString(R.string.copy_move), copy.getStringExtra(viewer.getString(R.string.type_tag)));
        assertTrue(CopyMoveState.isCopy);
        // The shown file is handed over through the static CopyMoveState, not through the intent.
        assertEquals(new File(root, "DCIM/Camera/a.png"), CopyMoveState.selectedFiles.get(0));
        menu(R.id.menu_move);
        // Choosing move after copy turns isCopy false.
        assertFalse(CopyMoveState.isCopy);
    }

    @Test
    public void slideShowRunsFromTheShownPictureAndClosesAtTheEnd() {
        viewer.viewPager.setCurrentItem(2);
        menu(R.id.menuSlideshow);
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        // The slideshow is handed the shown pager index, 2.
        assertEquals(2, intent.getIntExtra("pos", -1));
        SlideShowActivity show = start(SlideShowActivity.class, intent);
        assertEquals(0, show.currentPosition);
        // The clock advances one second per round for at most six rounds, stopping early once the
        // show is finishing; the show must end within those six seconds.
        for (int i = 0; i < 6 && !show.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(show.isFinishing());
    }
}
