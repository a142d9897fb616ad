/*
 * Tests the compressed files list. Fixtures place zips in Download, Docs and an Android/data path
 * plus a plain text file, and open() starts ZipActivity and waits for its adapter before each
 * test. Tests check that only zips outside Android are listed, that a tap opens
 * OpenZipFileActivity with the zip's path, and that extract, rename, compress and delete act on
 * disk. They also check that the dialog labels match across this list, the zip viewer and the
 * favourites screen.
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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;
import utils.PreferenceUtils;

/** The zip files list, opened as Home's Compressed tile opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class ZipActivityTest {
    private File root;
    private ZipActivity activity;

    @Before
    public void open() throws Exception {
        root = storage();
        // The arguments after the path alternate between entry name and content.
        zip("Download/photos.zip", "p/1.txt", "one", "p/2.txt", "two");
        zip("Docs/work.zip", "w.txt", "w");
        // A zip under Android/, which must not be listed.
        zip("Android/data/some.app/cache.zip", "c.txt", "c");
        // A non-zip file, which must not be listed either.
        text("Docs/readme.txt", "r");
        Host.index();
        activity = start(ZipActivity.class, new Intent());
        waitFor(() -> activity.adapter != null);
    }

    @Test
    public void listsTheZipsOutsideAndroidAndATapShowsWhatOneHolds() {
        // Row 0 is photos.zip and row 1 is work.zip.
        assertEquals(Arrays.asList("photos.zip", "work.zip"), names(activity, R.id.txt_folder_name));
        tapRow(activity, 0);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenZipFileActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(new File(root, "Download/photos.zip").getPath(), viewer.getStringExtra("path"));
    }

    @Test
    public void extractsIntoANamedFolderBesideTheZip() throws Exception {
        pressRow(activity, 0);
        click(activity, R.id.lout_extract);
        answer("album");
        // Extraction goes into a folder named by the answer beside the zip and keeps the entry's
        // own p/ folder.
        File one = new File(root, "Download/album/p/1.txt");
        waitFor(one::exists);
        assertEquals("one", new String(Files.readAllBytes(one.toPath())));
    }

    /**
     * Reads the title and OK button text of the dialog currently shown.
     */
    private static List<String> labels() {
        return Arrays.asList(((TextView) dialog().findViewById(R.id.txt_title)).getText().toString(),
                ((TextView) dialog().findViewById(R.id.txt_ok)).getText().toString());
    }

    @Test
    public void extractDialogsSayExtractAndTheCompressDialogCompress() {
        List<String> extract = Arrays.asList("Extract", "Extract");
        pressRow(activity, 1);
        click(activity, R.id.lout_extract);
        assertEquals(extract, labels());
        // Dismissed so that the next dialog() call finds the compress dialog.
        dialog().dismiss();
        click(activity, R.id.lout_compress);
        assertEquals(Arrays.asList("Compress", "Compress"), labels());

        String work = new File(root, "Docs/work.zip").getPath();
        // The same extract dialog opened from the zip viewer, and below from favourites, must show
        // the same Extract labels.
        click(start(OpenZipFileActivity.class, new Intent().putExtra("path", work)), R.id.lout_extract);
        assertEquals(extract, labels());
        // Saves the zip as the only favourite so the favourites screen lists it at row 0.
        PreferenceUtils.saveFavourites(activity, new ArrayList<>(Arrays.asList(work)));
        FavouriteActivity favourites = start(FavouriteActivity.class, new Intent());
        waitFor(() -> favourites.favouriteList.size() == 1);
        pressRow(favourites, 0);
        click(favourites, R.id.lout_extract);
        assertEquals(extract, labels());
    }

    @Test
    public void renameDeleteAndCompress() throws Exception {
        pressRow(activity, 1);
        click(activity, R.id.lout_more);
        menu(R.id.menu_rename);
        answer("job");
        assertTrue(new File(root, "Docs/job.zip").exists());

        // Row 1 now holds job.zip.
        pressRow(activity, 1);
        click(activity, R.id.lout_compress);
        answer("again");
        // The compressed archive goes to the activity's outputPath, not beside the source.
        File out = new File(activity.outputPath, "again.zip");
        waitFor(out::exists);
        // The single zip is stored at the archive's top level, with no folder prefix.
        assertEquals(Arrays.asList("job.zip"), entries(out));

        // again.zip joins the list, making 3 rows, so job.zip's row is looked up by name again.
        waitFor(() -> activity.fileList.size() == 3);
        pressRow(activity, names(activity, R.id.txt_folder_name).indexOf("job.zip"));
        click(activity, R.id.lout_delete);
        ok();
        waitFor(() -> !names(activity, R.id.txt_folder_name).contains("job.zip"));
        assertFalse(new File(root, "Docs/job.zip").exists());
    }

    @Test
    public void compressKeepsTwoZipsOfTheSameNameFromTwoFolders() throws Exception {
        // Same name as Docs/work.zip, in another folder.
        zip("Music/work.zip", "m.txt", "m");
        Host.index();
        ZipActivity list = start(ZipActivity.class, new Intent());
        waitFor(() -> list.adapter != null);
        List<String> names = names(list, R.id.txt_folder_name);
        // indexOf and lastIndexOf pick the two different work.zip rows.
        pressRow(list, names.indexOf("work.zip"));
        tapRow(list, names.lastIndexOf("work.zip"));
        click(list, R.id.lout_compress);
        answer("both");
        File out = new File(list.outputPath, "both.zip");
        waitFor(out::exists);
        // Two entries, so neither work.zip replaced the other in the archive.
        assertEquals(2, entries(out).size());
    }
}
