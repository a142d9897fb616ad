/*
 * Exercises the video player against three MP4 fixtures whose MediaItems go straight into the
 * static VideoPlayActivity.videoList before each test; the player takes its start index from the
 * pos extra. Tests drive the ViewPager page that holds the active VideoView and the options menu
 * for delete, copy and details. They then check the list, the current page, the dialog fields and
 * the files on disk.
 */
package com.zallalia.gfzipe.Ui.activity;

import static com.zallalia.gfzipe.Ui.activity.FileScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zallalia.gfzipe.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;
import model.MediaItem;
import utils.CopyMoveState;

/** The video player, opened from the videos list at the tapped video. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class VideoPlayActivityTest {
    /**
     * Fixture files in list order, so files.get(i) matches videoList item i and pos i.
     */
    private final ArrayList<File> files = new ArrayList<>();

    @Before
    public void videos() throws Exception {
        storage();
        ArrayList<MediaItem> list = new ArrayList<>();
        for (String name : new String[]{"one.mp4", "two.mp4", "three.mp4"}) {
            File file = mp4("Movies/" + name, 2000, 320, 240);
            files.add(file);
            MediaItem item = new MediaItem();
            item.path = file.getPath();
            item.name = name;
            list.add(item);
        }
        Host.index();
        // Static state shared with VideoActivity; it is rebuilt for each test because delete
        // shrinks it.
        VideoPlayActivity.videoList = list;
    }

    private VideoPlayActivity open(int position) {
        return start(VideoPlayActivity.class, new Intent().putExtra("pos", position));
    }

    /**
     * The ViewPager also keeps neighbouring pages as children, so the shown page is found by
     * matching its VideoView against the adapter's current videoView.
     */
    private static View page(VideoPlayActivity player) {
        for (int i = 0; i < player.viewPager.getChildCount(); i++) {
            View child = player.viewPager.getChildAt(i);
            if (((android.widget.VideoView) child.findViewById(R.id.video_view)) == player.pagerAdapter.videoView) {
                return child;
            }
        }
        throw new AssertionError("no shown page");
    }

    @Test
    public void nextMovesToTheNextVideoAndShowsItsName() {
        VideoPlayActivity player = open(0);
        assertEquals("one.mp4", player.txtTitle.getText().toString());
        page(player).findViewById(R.id.next).performClick();
        // Forty 16 ms steps give about 640 ms of simulated time, with computeScroll advancing the
        // pager's scroller each step.
        for (int frame = 0; frame < 40; frame++) {
            // The swipe animation runs frame by frame, as the screen draws.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            player.viewPager.computeScroll();
        }
        assertEquals(1, player.viewPager.getCurrentItem());
        assertEquals("two.mp4", player.txtTitle.getText().toString());
    }

    @Test
    public void lockedControlsStayHiddenOnTaps() {
        VideoPlayActivity player = open(1);
        View page = page(player);
        // Locking hides the seek bar; later taps on the page must keep it hidden while the lock
        // icon stays visible.
        page.findViewById(R.id.ic_lock).performClick();
        assertEquals(View.INVISIBLE, page.findViewById(R.id.video_seek).getVisibility());
        page.performClick();
        page.performClick();
        assertEquals(View.INVISIBLE, page.findViewById(R.id.video_seek).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ic_lock).getVisibility());
    }

    @Test
    public void deleteRemovesTheVideoAndShowsTheNext() {
        VideoPlayActivity player = open(0);
        click(player, R.id.iv_more);
        menu(R.id.menu_delete);
        ok();
        assertFalse(files.get(0).exists());
        // One of three removed, leaving 2.
        assertEquals(2, VideoPlayActivity.videoList.size());
        // After deleting item 0, two.mp4 has moved to index 0 and is the current item.
        assertEquals("two.mp4", VideoPlayActivity.videoList.get(player.viewPager.getCurrentItem()).name);
    }

    @Test
    public void deletingTheMiddleVideoShowsTheNext() {
        VideoPlayActivity player = open(1);
        click(player, R.id.iv_more);
        menu(R.id.menu_delete);
        ok();
        assertFalse(files.get(1).exists());
        // Deleting index 1 of three shifts three.mp4 into index 1, and it becomes the shown video.
        assertEquals("three.mp4", VideoPlayActivity.videoList.get(player.viewPager.getCurrentItem()).name);
    }

    @Test
    public void copyHandsTheVideoToTheStoragePicker() {
        VideoPlayActivity player = open(2);
        click(player, R.id.iv_more);
        menu(R.id.menu_copy);
        Intent picker = shadowOf(player).getNextStartedActivity();
        // Copy opens the storage browser in copy_move mode and leaves the video in CopyMoveState
        // for it to paste.
        assertEquals("copy_move", picker.getStringExtra("type_tag"));
        assertTrue(CopyMoveState.isCopy);
        assertEquals(files.get(2), CopyMoveState.selectedFiles.get(0));
    }

    @Test
    public void detailsShowTheVideosSizeAndPath() {
        VideoPlayActivity player = open(0);
        click(player, R.id.iv_more);
        menu(R.id.menu_details);
        assertEquals("one.mp4", ((TextView) dialog().findViewById(R.id.txt_title)).getText().toString());
        assertEquals(files.get(0).getPath(), ((TextView) dialog().findViewById(R.id.txt_path)).getText().toString());
        assertEquals("video/mp4", ((TextView) dialog().findViewById(R.id.txt_format)).getText().toString());
        // Here the resolution uses an uppercase X, unlike the "12 x 7" in the storage browser's
        // image details.
        assertEquals("320X240", ((TextView) dialog().findViewById(R.id.txt_resolution)).getText().toString());
    }
}
