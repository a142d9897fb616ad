/*
 * Builds PNG files in the fixture's storage, starts GalleryMainActivity2, switches its pager to
 * the photo fragment and checks what that fragment shows. open() must run first in each test,
 * since it sets the gallery field that submit() clicks through. Header texts are read from the
 * laid-out RecyclerView, while sort results are read from the fragment's items list.
 */
package gallery.ui;

import static gallery.GalleryFixture.DAY;
import static gallery.GalleryFixture.layout;
import static gallery.GalleryFixture.png;
import static gallery.GalleryFixture.scan;
import static gallery.GalleryFixture.settle;
import static gallery.GalleryFixture.start;
import static gallery.GalleryFixture.texts;
import static gallery.GalleryFixture.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zallalia.gfzipe.Gallery.activity.GalleryMainActivity2;
import com.zallalia.gfzipe.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gallery.GalleryFixture;
import model.MediaItem;

/** The photos tab's rules: header labels, and the order each sort of the sort sheet gives. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryFragmentTest {
    /**
     * Set by open() and used by submit() to find the sort sheet's views.
     */
    private GalleryMainActivity2 gallery;

    @After
    public void close() {
        // Runs after every test, so each test starts its own activity.
        GalleryFixture.closeAll();
    }

    private PhotoGalleryFragment open() {
        scan();
        gallery = start(GalleryMainActivity2.class, new Intent(RuntimeEnvironment.getApplication(), GalleryMainActivity2.class));
        // Polls until the photo fragment's adapter exists, so callers read items and recyclerView
        // only after it is set.
        waitUntil(() -> gallery.pageHolder.photoFragment.adapter != null);
        gallery.viewPager.setCurrentItem(1);
        return gallery.pageHolder.photoFragment;
    }

    private List<String> names(PhotoGalleryFragment photos) {
        List<String> names = new ArrayList<>();
        // items also holds rows that are not MediaItem; only MediaItem names are collected, in
        // list order.
        for (Object row : photos.items) {
            if (row instanceof MediaItem) {
                names.add(((MediaItem) row).name);
            }
        }
        return names;
    }

    /**
     * Opens the sort sheet and settles so its views exist before they are clicked. It then clicks
     * the given rows in order, submits and settles again so the list is re-sorted before any
     * assertion.
     */
    private void submit(int... rows) {
        gallery.findViewById(R.id.txt_sort).performClick();
        settle();
        for (int row : rows) {
            gallery.findViewById(row).performClick();
        }
        gallery.findViewById(R.id.btnSubmitFilter).performClick();
        settle();
    }

    @Test
    public void headersBeyondTwoDaysShowDayAndMonthThisYearAndTheFullDateBefore() throws Exception {
        File root = GalleryFixture.storage();
        long tenDays = System.currentTimeMillis() - 10 * DAY;
        long longAgo = System.currentTimeMillis() - 400 * DAY;
        png(root, "DCIM/a.png", 8, 8, 0xFF0000, tenDays);
        png(root, "DCIM/b.png", 8, 8, 0x00FF00, longAgo);
        PhotoGalleryFragment photos = open();
        layout(photos.recyclerView);
        // Ten days back can fall in the previous year; run on 5 January, it lands on 26 December,
        // so the expected label gains ", yyyy".
        boolean thisYear = Calendar.getInstance().get(Calendar.YEAR) == Integer.parseInt(new SimpleDateFormat("yyyy").format(tenDays));
        String recent = new SimpleDateFormat(thisYear ? "dd MMM" : "dd MMM, yyyy").format(tenDays);
        // Exactly two labels are expected, the newer group's first; 400 days back is always in an
        // earlier year.
        assertEquals(Arrays.asList(recent, new SimpleDateFormat("dd MMM, yyyy").format(longAgo)), texts(photos.recyclerView));
    }

    @Test
    public void eachSortOfTheSheetOrdersTheGroupItsOwnWay() throws Exception {
        File root = GalleryFixture.storage();
        long now = System.currentTimeMillis();
        png(root, "DCIM/b_big.png", 160, 120, 0xFF0000, now);
        png(root, "DCIM/c_small.png", 4, 4, 0x00FF00, now - DAY);
        png(root, "DCIM/a_mid.png", 40, 30, 0x0000FF, now - 2 * DAY);
        PhotoGalleryFragment photos = open();
        // b_big is newest, c_small a day older and a_mid two days older, so these rows give
        // newest-first order.
        submit(R.id.layoutFilterSize, R.id.layoutSortLU);
        assertEquals(Arrays.asList("b_big.png", "c_small.png", "a_mid.png"), names(photos));
        submit(R.id.sortingCreated);
        assertEquals(Arrays.asList("b_big.png", "c_small.png", "a_mid.png"), names(photos));
        submit(R.id.sortingFileName);
        assertEquals(Arrays.asList("a_mid.png", "b_big.png", "c_small.png"), names(photos));
        // Ascending size follows the pixel counts the test assumes drive file size: 4×4, then
        // 40×30, then 160×120.
        submit(R.id.sortingFileSize);
        assertEquals(Arrays.asList("c_small.png", "a_mid.png", "b_big.png"), names(photos));
    }
}
