/*
 * Runs the Images screen under Robolectric against real PNG files in test storage, with the host's
 * scanner shadowed. Setup makes three images and fills ImageDataService's static groups and loaded
 * flag so the screen shows them without scanning. It then waits for the adapter. The tests check
 * the header and image rows, taps, long presses, posted scan results, compression, and the banner
 * and back handling. One test clears the loaded flag so the screen has to start the loading
 * service itself. Static state in ImageDataService and CopyMoveState passes data between the
 * screen and these checks.
 */
package com.zallalia.gfzipe.Ui.activity;

import static com.zallalia.gfzipe.Ui.activity.FileScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.service.ImageDataService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import events.ScanResult;
import host.Host;
import model.HeaderItem;
import model.MediaItem;
import utils.CopyMoveState;
import utils.EventBusHolder;

/**
 * The Images screen: it shows the date groups the gallery's ImageDataService loaded (here filled
 * as the service leaves them) in a four-column grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class ImageActivityTest {
    private ImageActivity activity;
    private File b;

    /**
     * Builds the item from a real file, so its path, name and modification time match what a scan
     * of the disk would report.
     */
    private static MediaItem item(File file) {
        MediaItem item = new MediaItem();
        item.path = file.getPath();
        item.name = file.getName();
        item.dateModified = file.lastModified();
        return item;
    }

    @Before
    public void open() throws Exception {
        storage();
        File a = png("DCIM/a.png", 4, 4);
        b = png("DCIM/b.png", 6, 3);
        File c = png("Pictures/c.png", 2, 2);
        Host.index();
        // LinkedHashMap keeps insertion order, so "15 Nov 2023" is shown first and "01 Jan 2023"
        // second. The first group lists b before a, yet the test below expects a.png in row 1, so
        // the screen reorders items within a group.
        LinkedHashMap<String, ArrayList<MediaItem>> groups = new LinkedHashMap<>();
        groups.put("15 Nov 2023", new ArrayList<>(Arrays.asList(item(b), item(a))));
        groups.put("01 Jan 2023", new ArrayList<>(Arrays.asList(item(c))));
        ImageDataService.groupedImages = groups;
        // With dataLoaded already true, the screen uses these groups and starts no service. The
        // by-name test clears the flag and counts one started service.
        ImageDataService.dataLoaded = true;
        activity = start(ImageActivity.class, new Intent());
        // listItems is read only after photoAdapter exists, which waitFor polls for.
        waitFor(() -> activity.photoAdapter != null);
    }

    @Test
    public void showsTheDateGroupsAndATapOpensTheViewer() {
        // Two headers plus three images give five rows: header, a.png, b.png, header, c.png.
        assertEquals(5, activity.listItems.size());
        assertEquals("15 Nov 2023", ((HeaderItem) activity.listItems.get(0)).title);
        assertEquals("a.png", ((MediaItem) activity.listItems.get(1)).name);
        assertEquals("01 Jan 2023", ((HeaderItem) activity.listItems.get(3)).title);

        // Row 2 is b.png. The viewer gets pos 1 because headers are not counted among images: a is
        // image 0 and b is image 1. All three images are handed over through
        // CopyMoveState.imageList.
        tapRow(activity, 2);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("pos", -1));
        assertEquals(3, CopyMoveState.imageList.size());
    }

    @Test
    public void openedByNameItStartsTheScanAndGroupsTheImagesByDate() throws Exception {
        // Dates c.png to 1,000,000,000,000 ms, which the asserts expect as "09 Sep, 2001", while a
        // and b keep today's date. Re-indexing lets the scan see the new time.
        new File(b.getParentFile().getParentFile(), "Pictures/c.png").setLastModified(1_000_000_000_000L);
        Host.index();
        ImageDataService.dataLoaded = false;
        ImageActivity byName = start(ImageActivity.class, new Intent());
        // With dataLoaded cleared, the screen starts exactly one service, which the host runs here
        // to fill the groups from the files.
        assertEquals(1, Host.runStartedServices());
        waitFor(() -> byName.photoAdapter != null);
        // Headers made by the scan use "dd MMM, yyyy" with a comma, unlike the preloaded keys.
        String today = new SimpleDateFormat("dd MMM, yyyy").format(b.lastModified());
        assertEquals(5, byName.listItems.size());
        assertEquals(today, ((HeaderItem) byName.listItems.get(0)).title);
        assertEquals("09 Sep, 2001", ((HeaderItem) byName.listItems.get(3)).title);
        assertEquals("c.png", ((MediaItem) byName.listItems.get(4)).name);
    }

    @Test
    public void filesOfAScanGoUnderTheirOwnDates() throws Exception {
        File old = png("Pictures/old.png", 2, 2);
        old.setLastModified(1_000_000_000_000L);
        File fresh = png("Pictures/fresh.png", 2, 2);
        // The posted scan puts each file under its own date: fresh under today, old under 2001.
        // Both groups come ahead of the existing five rows, so waiting for more than five rows
        // waits for the merge.
        EventBusHolder.getInstance().post(new ScanResult(new ArrayList<>(Arrays.asList(old, fresh)), 1, null));
        waitFor(() -> activity.listItems.size() > 5);
        String today = new SimpleDateFormat("dd MMM, yyyy").format(fresh.lastModified());
        ArrayList<String> shown = new ArrayList<>();
        for (Object item : activity.listItems) {
            shown.add(item instanceof HeaderItem ? ((HeaderItem) item).title : ((MediaItem) item).name);
        }
        assertEquals(Arrays.asList(today, "fresh.png", "09 Sep, 2001", "old.png"), shown.subList(0, 4));
    }

    @Test
    public void aLongPressSelectsAndCopyOpensTheStoragePicker() {
        // A long press on row 2 (b.png) starts selection with one item. Copy then hands b to the
        // picker through CopyMoveState.selectedFiles with type_tag "copy_move".
        pressRow(activity, 2);
        assertEquals("1 Selected", activity.txtSelect.getText().toString());
        click(activity, R.id.lout_copy);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("copy_move", picker.getStringExtra("type_tag"));
        assertEquals(Arrays.asList(b), CopyMoveState.selectedFiles);
    }

    @Test
    public void oneImageCompressesIntoAnArchiveOfTheChosenName() throws Exception {
        pressRow(activity, 2);
        click(activity, R.id.lout_compress);
        // answer types the archive name into the dialog. The zip is written into
        // compressFolderPath, polled until it exists, and must hold only b.png.
        answer("holiday");
        File zip = new File(activity.compressFolderPath, "holiday.zip");
        waitFor(zip::exists);
        assertEquals(Arrays.asList("b.png"), entries(zip));
    }

    @Test
    public void aBannerSitsAtTheBottomAndBackCloses() {
        FrameLayout banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        activity.onBackPressed();
        // Lets the back handling run before the finishing check.
        settle();
        assertTrue(activity.isFinishing());
    }
}
