/*
 * Runs the storage browser and the video player with a shadowed removable card beside internal
 * storage. The card holds trip.txt and internal storage holds home.txt, so the listed names show
 * which volume is open. A delete on the card first toasts a warning and starts the document-tree
 * picker with request code 300, and the file stays. Once the test hands back a tree URI, the
 * delete completes and the URI is saved through PreferenceUtils.
 */
package com.zallalia.gfzipe.Ui.activity;

import static com.zallalia.gfzipe.Ui.activity.FileScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zallalia.gfzipe.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import model.MediaItem;
import utils.PreferenceUtils;

/**
 * With a removable SD card: the browser opens it, and writing on it first asks for the card's
 * document tree (request 300); the picker's answer is the host's part, handed over here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.Scanner.class, FileScreens.SdCard.class})
public class SdCardTest {
    // Tree URI returned as the picker's result; its string form is expected to be saved
    // afterwards.
    private static final Uri TREE = Uri.parse("content://com.android.externalstorage.documents/tree/1A2B-3C4D%3A");
    private File card;

    @Before
    public void mount() throws Exception {
        storage();
        // mount returns the card's root directory, under which the card files are written.
        card = SdCard.mount();
        Files.write(new File(card, "trip.txt").toPath(), "t".getBytes());
        text("home.txt", "h");
    }

    @Test
    public void theBrowserOpensTheCardAndSwitchesToInternalStorage() {
        // type_tag "Sd card" opens the browser at the card root rather than internal storage.
        StorageActivity activity = start(StorageActivity.class, new Intent().putExtra("type_tag", "Sd card"));
        assertEquals(card.getPath(), activity.currentDir);
        assertTrue(names(activity, R.id.txt_folder_name).contains("trip.txt"));

        click(activity, R.id.btn_internal_storage);
        assertTrue(names(activity, R.id.txt_folder_name).contains("home.txt"));
        click(activity, R.id.btn_sd_card);
        // Switching back to the card resets the path stack to one entry, the card root.
        assertEquals(Collections.singletonList(card.getPath()), activity.paths);
    }

    @Test
    public void deletingOnTheCardWaitsForTheTreeGrantThenResumes() {
        StorageActivity activity = start(StorageActivity.class, new Intent().putExtra("type_tag", "Sd card"));
        // Long-presses trip.txt's row, found by its place among the displayed names.
        pressRow(activity, names(activity, R.id.txt_folder_name).indexOf("trip.txt"));
        click(activity, R.id.lout_delete);
        // Confirms the delete dialog; the write then waits on the tree grant instead of deleting.
        ok();
        assertEquals(activity.getString(R.string.tag_permission_warn), ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(300, picker.requestCode);
        // Nothing is removed while the grant is pending.
        assertTrue(new File(card, "trip.txt").exists());

        // Returning RESULT_OK with the tree URI resumes the pending delete; waitFor polls for the
        // success toast.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(TREE));
        waitFor(() -> activity.getString(R.string.delete_sucess_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(TREE.toString(), PreferenceUtils.getSavedUri(activity));
    }

    @Test
    public void theVideoPlayerChecksTheCardBeforeDeleting() throws Exception {
        MediaItem video = new MediaItem();
        video.path = new File(card, "v.mp4").getPath();
        video.name = "v.mp4";
        // The player reads its list from this static field, so one item on the card is set before
        // starting. The file itself is never created; only its card path matters for the check.
        VideoPlayActivity.videoList = new java.util.ArrayList<>(Collections.singletonList(video));
        VideoPlayActivity player = start(VideoPlayActivity.class, new Intent());
        click(player, R.id.iv_more);
        menu(R.id.menu_delete);
        ok();
        assertEquals(player.getString(R.string.tag_permission_warn), ShadowToast.getTextOfLatestToast());
        assertEquals(300, shadowOf(player).getNextStartedActivityForResult().requestCode);
    }
}
