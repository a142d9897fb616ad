/*
 * Checks that the videos list groups MP4 fixtures under one header row per day, formats durations,
 * opens the player at the right index, and reacts to ScanResult and DeletedFilesEvent posts on the
 * shared event bus. Each test builds fixtures with mp4 and explicit modification times, indexes
 * them with Host.index, starts VideoActivity and waits for its adapter before reading
 * displayItems, a flat list mixing HeaderItem and MediaItem entries.
 */
package com.zallalia.gfzipe.Ui.activity;

import static com.zallalia.gfzipe.Ui.activity.FileScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zallalia.gfzipe.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import events.ScanResult;
import host.Host;
import model.HeaderItem;
import model.MediaItem;
import utils.EventBusHolder;

/** The videos list, opened as Home's side menu opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class VideoActivityTest {

    @Test
    public void groupsVideosByDayShowsLengthsAndOpensThePlayer() throws Exception {
        storage();
        long day1 = 1_700_000_000_000L;
        // day2 is three days before day1, so the two always fall on different dates.
        long day2 = day1 - 3 * 86_400_000L;
        mp4("Movies/a.mp4", 3000, 320, 240).setLastModified(day1);
        // b.mp4 lasts 65000 ms, which must show as 01:05.
        mp4("Movies/b.mp4", 65000, 640, 480).setLastModified(day1 + 1000);
        mp4("Camera/c.mp4", 1000, 320, 240).setLastModified(day2);
        Host.index();
        VideoActivity activity = start(VideoActivity.class, new Intent());
        waitFor(() -> activity.adapter != null);
        SimpleDateFormat key = new SimpleDateFormat(activity.getString(R.string.key_date_formate5));
        // Five items: the day1 header, a, b, the day2 header, then c.
        assertEquals(5, activity.displayItems.size());
        assertEquals(key.format(day1), ((HeaderItem) activity.displayItems.get(0)).title);
        assertEquals("a.mp4", ((MediaItem) activity.displayItems.get(1)).name);
        assertEquals("01:05", ((MediaItem) activity.displayItems.get(2)).duration);
        assertEquals(key.format(day2), ((HeaderItem) activity.displayItems.get(3)).title);

        // Row 2 is b.mp4; the player receives pos 1 because header rows are not counted, and
        // videoList holds the three videos without headers.
        tapRow(activity, 2);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("pos", -1));
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), Arrays.asList(VideoPlayActivity.videoList.get(0).name,
                VideoPlayActivity.videoList.get(1).name, VideoPlayActivity.videoList.get(2).name));
    }

    @Test
    public void scannedVideosOfTwoDaysJoinTheirOwnDays() throws Exception {
        storage();
        long day1 = 1_700_000_000_000L;
        long day2 = day1 - 3 * 86_400_000L;
        mp4("Movies/a.mp4", 3000, 320, 240).setLastModified(day1);
        Host.index();
        VideoActivity activity = start(VideoActivity.class, new Intent());
        waitFor(() -> activity.adapter != null);
        File b = mp4("Movies/b.mp4", 2000, 320, 240);
        b.setLastModified(day1);
        File c = mp4("Movies/c.mp4", 2000, 320, 240);
        c.setLastModified(day2);
        Host.index();
        // This ScanResult form carries a list of files and type 1; c belongs to an older day than
        // the existing video.
        EventBusHolder.getInstance().post(new ScanResult(new java.util.ArrayList<>(Arrays.asList(b, c)), 1, null));
        waitFor(() -> activity.displayItems.size() == 5);
        SimpleDateFormat key = new SimpleDateFormat(activity.getString(R.string.key_date_formate5));
        // After the merge, day2's group comes first and day1's group holds a then b.
        assertEquals(key.format(day2), ((HeaderItem) activity.displayItems.get(0)).title);
        assertEquals("c.mp4", ((MediaItem) activity.displayItems.get(1)).name);
        assertEquals(key.format(day1), ((HeaderItem) activity.displayItems.get(2)).title);
        assertEquals("a.mp4", ((MediaItem) activity.displayItems.get(3)).name);
        assertEquals("b.mp4", ((MediaItem) activity.displayItems.get(4)).name);
    }

    @Test
    public void aScannedVideoJoinsItsDayAndADeletedOneLeaves() throws Exception {
        storage();
        File a = mp4("Movies/a.mp4", 3000, 320, 240);
        Host.index();
        VideoActivity activity = start(VideoActivity.class, new Intent());
        waitFor(() -> activity.adapter != null);
        File b = mp4("Movies/b.mp4", 2000, 320, 240);
        Host.index();
        // The single-path ScanResult form announces b.
        EventBusHolder.getInstance().post(new ScanResult(b.getPath()));
        // One header plus a and b, which were written moments apart and share a day.
        waitFor(() -> activity.displayItems.size() == 3);

        EventBusHolder.getInstance().post(new events.DeletedFilesEvent(new java.util.ArrayList<>(Collections.singletonList(a.getPath()))));
        // Removing a leaves b, so the header remains and the list shrinks to 2.
        waitFor(() -> activity.displayItems.size() == 2);
        assertEquals("b.mp4", ((MediaItem) activity.displayItems.get(1)).name);
    }
}
