/*
 * Writes real PNG and MP4 files into external storage with GalleryFixture, runs the scan through
 * GalleryFixture.scan, and then reads ImageDataService's static maps directly. The first test
 * checks the groups by folder, day, month, year, size and first letter after a single scan. The
 * second adds a file after the scan through fromFile and addToPhotoGroups, and checks that the
 * name and date maps take it in. Because the maps are static, each assertion reads whatever the
 * test's own scan filled last.
 */
package com.zallalia.gfzipe.service;

import static gallery.GalleryFixture.DAY;
import static gallery.GalleryFixture.mp4;
import static gallery.GalleryFixture.png;
import static gallery.GalleryFixture.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gallery.GalleryFixture;
import model.MediaItem;
import utils.PreferenceUtils;

/** The scan's groups: folders, days, months, years, sizes and first letters, newest first. */
@RunWith(RobolectricTestRunner.class)
public class ImageDataServiceTest {

    private static List<String> names(List<MediaItem> items) {
        // Keeps the list's order, so an assertion on the result checks order as well as members.
        List<String> names = new ArrayList<>();
        for (MediaItem item : items) {
            names.add(item.name);
        }
        return names;
    }

    @Test
    public void scanGroupsTheMediaByFolderDateSizeAndName() throws Exception {
        File root = GalleryFixture.storage();
        long now = System.currentTimeMillis();
        File large = png(root, "DCIM/Camera/Large.png", 8, 8, 0, now);
        try (RandomAccessFile grow = new RandomAccessFile(large, "rw")) {
            // Growing the file pads it past the PNG data to 6 MB, which puts it in the "over 5 MB"
            // group.
            grow.setLength(6L * 1024 * 1024);
        }
        // Writing the file changed its modification time, so it is set back to now.
        large.setLastModified(now);
        // 3725 seconds is 1 h, 2 min, 5 s, which the clip's duration shows as "1:02:05".
        mp4(root, "DCIM/Camera/clip.mp4", 3725, now - DAY);
        // 400 days is more than a year back, so this file falls in a different day, month and year
        // from the other two.
        png(root, "Pictures/apple.png", 8, 8, 0, now - 400 * DAY);
        ArrayList<String> favourites = new ArrayList<>();
        favourites.add(new File(root, "Pictures/apple.png").getPath());
        // Favourites are saved before the scan, which marks the matching item when it reads them.
        PreferenceUtils.saveFavourites(RuntimeEnvironment.getApplication(), favourites);
        scan();

        // Folders are ordered by their newest item: Camera holds today's file, Pictures only the
        // 400-day-old one.
        assertEquals(Arrays.asList("Camera", "Pictures"), new ArrayList<>(ImageDataService.albumsByFolder.keySet()));
        assertEquals(Arrays.asList("Large.png", "clip.mp4"), names(ImageDataService.albumsByFolder.get("Camera")));
        SimpleDateFormat day = new SimpleDateFormat("dd MMM, yyyy");
        assertEquals(Arrays.asList(day.format(now), day.format(now - DAY), day.format(now - 400 * DAY)),
                new ArrayList<>(ImageDataService.imagesByDay.keySet()));
        assertTrue(ImageDataService.imagesByMonth.containsKey(new SimpleDateFormat("MMMM yyyy").format(now - 400 * DAY)));
        assertEquals(new SimpleDateFormat("yyyy").format(now), ImageDataService.imagesByYear.keySet().iterator().next());
        assertEquals(Arrays.asList("Large.png"), names(ImageDataService.primaryGroupedImages.get("Large (over 5 MB)")));
        assertEquals(Arrays.asList("clip.mp4", "apple.png"), names(ImageDataService.primaryGroupedImages.get("Small (under 1 MB)")));
        // First letters are upper case: apple, clip and Large give A, C and L.
        assertEquals(Arrays.asList("A", "C", "L"), new ArrayList<>(ImageDataService.secondaryGroupedImages.keySet()));

        MediaItem clip = ImageDataService.albumsByFolder.get("Camera").get(1);
        assertEquals("1:02:05", clip.duration);
        assertEquals(3, clip.mediaType);
        assertTrue(ImageDataService.albumsByFolder.get("Pictures").get(0).favourite);
        // The day map holds a different object from the folder map for the same clip.
        assertNotSame(clip, ImageDataService.imagesByDay.get(day.format(now - DAY)).get(0));
    }

    @Test
    public void aFileAddedAfterTheScanJoinsTheNameAndDateOrders() throws Exception {
        File root = GalleryFixture.storage();
        long now = System.currentTimeMillis();
        png(root, "DCIM/Camera/beach.png", 8, 8, 0, now - DAY);
        png(root, "DCIM/Camera/sunset.png", 8, 8, 0, now - 2 * DAY);
        scan();
        File moon = png(root, "DCIM/Camera/moon.png", 8, 8, 0, now);
        // The new file goes through fromFile and addToPhotoGroups, not a second scan.
        ImageDataService.addToPhotoGroups(RuntimeEnvironment.getApplication(),
                ImageDataService.fromFile(RuntimeEnvironment.getApplication(), moon));

        // Moon's M falls between beach's B and sunset's S in both name orders.
        assertEquals(Arrays.asList("B", "M", "S"), new ArrayList<>(ImageDataService.nameAscending.keySet()));
        assertEquals(Arrays.asList("S", "M", "B"), new ArrayList<>(ImageDataService.nameDescending.keySet()));
        SimpleDateFormat day = new SimpleDateFormat("dd MMM, yyyy");
        // Oldest day first, with moon's day, today, added at the end.
        assertEquals(Arrays.asList(day.format(now - 2 * DAY), day.format(now - DAY), day.format(now)),
                new ArrayList<>(ImageDataService.dateAscending.keySet()));
    }
}
