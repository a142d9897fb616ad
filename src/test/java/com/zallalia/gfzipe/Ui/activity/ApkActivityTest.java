/*
 * Robolectric tests for the APK list, using the FileScreens helpers and the Host.Scanner shadow,
 * with Host.index() run after the files are written. The list shows only non-hidden .apk files, so
 * the dot-prefixed APK and the .zip stay out. One test selects both rows and compresses them into
 * a named zip while the originals stay. The other renames files and checks that ".apk" is appended
 * only when the typed name has no extension.
 */
package com.zallalia.gfzipe.Ui.activity;

import static com.zallalia.gfzipe.Ui.activity.FileScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zallalia.gfzipe.R;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;

/** The APK list, opened as Home's APK tile opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class ApkActivityTest {

    @Test
    public void listsTheApksAndCompressesTwoIntoOneZip() throws Exception {
        // Each file is written as an archive under Download; only the two visible APKs should be
        // listed.
        File root = storage();
        zip("Download/game.apk", "classes.dex", "g");
        zip("Download/notes.apk", "classes.dex", "n");
        zip("Download/.hidden.apk", "classes.dex", "h");
        zip("Download/archive.zip", "a.txt", "a");
        Host.index();
        ApkActivity activity = start(ApkActivity.class, new Intent());
        waitFor(() -> activity.adapter != null);
        assertEquals(Arrays.asList("game.apk", "notes.apk"), names(activity, R.id.txt_folder_name));

        // Pressing row 0 starts selection and check-all adds the rest, so both APKs go into the
        // zip.
        pressRow(activity, 0);
        click(activity, R.id.ll_check_all);
        click(activity, R.id.lout_compress);
        // The typed name becomes both the zip's file name and the folder its entries sit under.
        answer("apps");
        File out = new File(activity.outputPath, "apps.zip");
        waitFor(out::exists);
        assertEquals(Arrays.asList("apps/game.apk", "apps/notes.apk"), sortedEntries(out));
        assertTrue(new File(root, "Download/game.apk").exists());
    }

    @Test
    public void renameAddsTheExtensionOnlyWhenNoneIsTyped() throws Exception {
        File root = storage();
        zip("Download/game.apk", "classes.dex", "g");
        zip("Download/notes.apk", "classes.dex", "n");
        Host.index();
        ApkActivity activity = start(ApkActivity.class, new Intent());
        waitFor(() -> activity.adapter != null);

        pressRow(activity, 0);
        click(activity, R.id.lout_more);
        menu(R.id.menu_rename);
        // A typed name with an extension is used as is.
        answer("game2.apk");
        assertTrue(new File(root, "Download/game2.apk").exists());

        pressRow(activity, 1);
        click(activity, R.id.lout_more);
        menu(R.id.menu_rename);
        // With no extension typed, ".apk" is added.
        answer("memo");
        assertTrue(new File(root, "Download/memo.apk").exists());
    }

    /**
     * Sorting makes the entry check independent of the order entries were written in.
     */
    private static java.util.List<String> sortedEntries(File zip) throws Exception {
        java.util.List<String> names = entries(zip);
        java.util.Collections.sort(names);
        return names;
    }
}
