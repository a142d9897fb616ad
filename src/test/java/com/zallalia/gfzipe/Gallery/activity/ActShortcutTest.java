package com.zallalia.gfzipe.Gallery.activity;

import static gallery.GalleryFixture.DAY;
import static gallery.GalleryFixture.clickOffFrames;
import static gallery.GalleryFixture.layout;
import static gallery.GalleryFixture.png;
import static gallery.GalleryFixture.start;
import static gallery.GalleryFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DisplayImageActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gallery.GalleryFixture;
import host.Host;
import model.HeaderItem;
import model.MediaItem;
import utils.CopyMoveState;

@RunWith(RobolectricTestRunner.class)
public class ActShortcutTest {
    private File root;
    private ActShortcut shortcut;

    /** A pinned album shortcut opens the screen with its folder name, before any gallery scan. */
    @Before
    public void openShortcut() throws Exception {
        root = GalleryFixture.storage();
        long now = System.currentTimeMillis();
        png(root, "Pictures/Trips/a.png", 40, 30, 0xE63946, now);
        png(root, "Pictures/Trips/b.png", 40, 30, 0x1D3557, now - DAY);
        png(root, "DCIM/Camera/c.png", 40, 30, 0x2A9D8F, now);
        Host.index();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActShortcut.class)
                .putExtra("folderName", "Trips").setAction(Intent.ACTION_MAIN);
        shortcut = start(ActShortcut.class, intent);
        waitUntil(() -> shortcut.adapter != null);
    }

    @After
    public void close() {
        GalleryFixture.closeAll();
    }

    @Test
    public void showsTheFolderMediaAndATapOpensTheViewerAtThatPhoto() {
        assertEquals("Trips", shortcut.titleText.getText().toString());
        assertEquals("Trips", ((HeaderItem) shortcut.displayItems.get(0)).title);
        assertEquals(3, shortcut.displayItems.size());
        layout(shortcut.recyclerView);
        shortcut.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent viewer = shadowOf(shortcut).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("pos", -1));
        assertEquals(((MediaItem) shortcut.displayItems.get(2)).path, CopyMoveState.imageList.get(1).path);
    }

    @Test
    public void selectedItemsAreDeletedAfterConfirming() throws Exception {
        layout(shortcut.recyclerView);
        shortcut.recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertEquals("1 Item Selected", shortcut.selectText.getText().toString());
        shortcut.deleteLayout.performClick();
        clickOffFrames(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok), () -> shortcut.displayItems.size() == 2);
        waitUntil(() -> shortcut.bottomOptionLayout.getVisibility() != android.view.View.VISIBLE);
        assertFalse(new File(root, "Pictures/Trips/a.png").exists());
        assertTrue(new File(root, "Pictures/Trips/b.png").exists());
    }
}
