/*
 * Opens the zip viewer, as its callers do, on an archive holding set/a.txt and set/b.txt, and
 * checks partial extraction, a clashing folder name and an unreadable archive. Rows show entry
 * names without their folder, while extraction keeps the set/ path under a new folder named in a
 * dialog. That folder is placed beside the archive in Download.
 */
package com.zallalia.gfzipe.Ui.activity;

import static com.zallalia.gfzipe.Ui.activity.FileScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zallalia.gfzipe.R;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** The zip viewer, as the storage browser and the zip list open it (extra "path"). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class OpenZipFileActivityTest {
    private File root;
    private OpenZipFileActivity viewer;

    @Before
    public void open() throws Exception {
        root = storage();
        File zip = zip("Download/set.zip", "set/a.txt", "a", "set/b.txt", "b");
        viewer = start(OpenZipFileActivity.class, new Intent().putExtra("path", zip.getPath()));
    }

    @Test
    public void extractsOnlyTheTickedFiles() {
        // Rows show entry names stripped of their set/ folder.
        assertEquals(Arrays.asList("a.txt", "b.txt"), names(viewer, R.id.txt_folder_name));
        // A plain tap on row 1 ticks b.txt and shows the bottom options.
        tapRow(viewer, 1);
        assertEquals("1 Selected", viewer.txtSelect.getText().toString());
        assertEquals(View.VISIBLE, viewer.llBottomOption.getVisibility());

        click(viewer, R.id.lout_extract);
        // The typed name becomes Download/picked. Only the ticked entry is extracted, keeping its
        // set/ path, and the viewer finishes when done.
        answer("picked");
        waitFor(viewer::isFinishing);
        assertTrue(new File(root, "Download/picked/set/b.txt").exists());
        assertFalse(new File(root, "Download/picked/set/a.txt").exists());
    }

    @Test
    public void aTakenFolderNameGetsANumberedFolder() {
        // Creating Download/set first makes the answer "set" clash, so extraction goes to "set
        // (1)", which is stored in newFolderName. With nothing ticked, a.txt is still extracted.
        new File(root, "Download/set").mkdirs();
        click(viewer, R.id.lout_extract);
        answer("set");
        waitFor(viewer::isFinishing);
        assertTrue(new File(root, "Download/set (1)/set/a.txt").exists());
        assertEquals("set (1)", viewer.newFolderName);
    }

    @Test
    public void anArchiveThatCannotBeReadClosesWithAMessage() throws Exception {
        // A file of plain text cannot be read as a zip, so the viewer finishes during start and
        // toasts error_msg_1.
        File broken = text("Download/broken.zip", "not a zip");
        OpenZipFileActivity other = start(OpenZipFileActivity.class, new Intent().putExtra("path", broken.getPath()));
        assertTrue(other.isFinishing());
        assertEquals(other.getString(R.string.error_msg_1), ShadowToast.getTextOfLatestToast());
    }
}
