/*
 * Robolectric tests of the audio list screen on real files: setup writes two WAV files and one
 * text file under the root from storage(), indexes them with Host, starts AudioActivity and waits
 * for its adapter. The tests check that only the WAV files are listed and that a tap sends a view
 * intent with the WAV MIME type. They also check that delete and rename change both the disk and
 * the list, and that a destroyed screen ignores a later ScanResult. Every test shares the root and
 * activity fields set in the @Before method.
 */
package com.zallalia.gfzipe.Ui.activity;

import static com.zallalia.gfzipe.Ui.activity.FileScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zallalia.gfzipe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import events.ScanResult;
import host.Host;
import utils.EventBusHolder;

/** The audio files list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class AudioActivityTest {
    private File root;
    private AudioActivity activity;

    @Before
    public void open() throws Exception {
        root = storage();
        wav("Music/song.wav", 1000);
        wav("Recordings/memo.wav", 500);
        // The text file sits beside song.wav so the list has something to leave out; the first
        // test expects only the two WAV names.
        text("Music/lyrics.txt", "la");
        // Indexing runs before the screen starts, because every test expects both WAV files to be
        // in the first load.
        Host.index();
        activity = start(AudioActivity.class, new Intent());
        // Each test reads rows through the adapter, so setup blocks until the adapter is set.
        waitFor(() -> activity.adapter != null);
    }

    @Test
    public void listsTheAudioFilesAndATapOpensOne() {
        // memo.wav sorts before song.wav, so row 0 is Recordings/memo.wav and row 1 is
        // Music/song.wav; the other tests pick rows by these indices.
        assertEquals(Arrays.asList("memo.wav", "song.wav"), names(activity, R.id.txt_folder_name));
        assertEquals("Recordings", ((TextView) row(activity, 0).findViewById(R.id.txt_folder_item)).getText().toString());

        tapRow(activity, 1);
        // The started activity carries the view intent wrapped in EXTRA_INTENT, so the action and
        // type are read from the inner intent.
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/x-wav", view.getType());
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() {
        pressRow(activity, 0);
        click(activity, R.id.lout_delete);
        ok();
        // The delete does not finish within the click, so the test waits until audioList shrinks
        // from two items to one.
        waitFor(() -> activity.audioList.size() == 1);
        assertFalse(new File(root, "Recordings/memo.wav").exists());
        assertEquals(Collections.singletonList("song.wav"), names(activity, R.id.txt_folder_name));
    }

    @Test
    public void renameKeepsTheExtension() {
        pressRow(activity, 1);
        click(activity, R.id.lout_more);
        menu(R.id.menu_rename);
        // Only the base name is typed; the assertions expect ".wav" to be kept, giving
        // Music/tune.wav.
        answer("tune");
        assertTrue(new File(root, "Music/tune.wav").exists());
        assertFalse(new File(root, "Music/song.wav").exists());
        assertEquals("tune.wav", ((TextView) row(activity, 1).findViewById(R.id.txt_folder_name)).getText().toString());
    }

    @Test
    public void aClosedScreenNoLongerTakesScanResults() {
        // A second screen is built apart from the one in setup, so it can be destroyed while the
        // setup screen stays open to receive the event.
        ActivityController<AudioActivity> screen = Robolectric.buildActivity(AudioActivity.class, new Intent()).setup();
        waitFor(() -> screen.get().adapter != null);
        AudioActivity closed = screen.pause().stop().destroy().get();
        assertEquals(2, closed.audioList.size());
        // The last list names memo.wav's path; the open screen drops that file from its list.
        EventBusHolder.getInstance().post(new ScanResult(new ArrayList<>(), 1,
                new ArrayList<>(Collections.singletonList(new File(root, "Recordings/memo.wav").getPath()))));
        settle();
        // The destroyed screen still holds two items while the open one went from two to one, so
        // only the live screen handled the event.
        assertEquals(2, closed.audioList.size());
        assertEquals(1, activity.audioList.size());
    }
}
