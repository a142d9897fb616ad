/*
 * Tests the favourites screen under Robolectric, with the Host.Scanner shadow in place. Each test
 * writes real files to external storage, saves their paths as favourites through PreferenceUtils,
 * and then starts the screen. It waits until favouriteList reaches the expected size, because the
 * list fills in off the main thread. It then drives rows, crumbs, menus and dialogs through the
 * FileScreens helpers and checks the list's names or the files on disk.
 */
package com.zallalia.gfzipe.Ui.activity;

import static com.zallalia.gfzipe.Ui.activity.FileScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;
import utils.PreferenceUtils;

/** Favourites, opened as Home's side menu opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class FavouriteActivityTest {

    /**
     * Saves the favourites before the screen starts, so the screen finds them when it loads. Then
     * it waits until favouriteList holds shown items, which can be fewer than the paths saved;
     * waitFor throws after five seconds if that count never comes.
     */
    private FavouriteActivity open(int shown, File... favourites) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : favourites) {
            paths.add(file.getPath());
        }
        PreferenceUtils.saveFavourites(org.robolectric.RuntimeEnvironment.getApplication(), paths);
        FavouriteActivity activity = start(FavouriteActivity.class, new Intent());
        waitFor(() -> activity.favouriteList.size() == shown);
        return activity;
    }

    @Test
    public void listsTheFavouritesAndOpensAFavouriteFolderUnderTheCrumb() throws Exception {
        File root = storage();
        File trips = new File(root, "Trips");
        text("Trips/day1.txt", "1");
        // gone.txt is never written, so three saved paths are expected to show as two rows. The
        // assertion also expects b.txt before Trips, although Trips was saved first.
        FavouriteActivity activity = open(2, trips, text("b.txt", "b"), new File(root, "gone.txt"));
        assertEquals(Arrays.asList("b.txt", "Trips"), names(activity, R.id.txt_folder_name));

        // Row 1 is the Trips folder, so tapping it turns the crumb list into "Favourites" followed
        // by the folder's path.
        tapRow(activity, 1);
        assertEquals(Arrays.asList("Favourites", trips.getPath()), activity.paths);
        assertEquals(Arrays.asList("day1.txt"), names(activity, R.id.txt_folder_name));

        // The crumb bar must be measured and laid out, or findViewHolderForAdapterPosition finds
        // no holder to click; measure(0, 0) passes unspecified specs.
        RecyclerView header = activity.findViewById(R.id.rv_header);
        header.measure(0, 0);
        header.layout(0, 0, 1080, 120);
        // Tapping the first crumb goes back to the favourites list, which reloads to its two rows
        // and cuts paths back to one entry.
        header.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.favouriteList.size() == 2);
        assertEquals(1, activity.paths.size());
    }

    @Test
    public void renameAddsTheExtensionOnlyWhenTheFileHasOne() throws Exception {
        File root = storage();
        FavouriteActivity activity = open(2, text("b.txt", "b"), text("notes", "n"));
        assertEquals(Arrays.asList("b.txt", "notes"), names(activity, R.id.txt_folder_name));

        // Row 1 is "notes", which has no extension, so the answer "memo" must come out as exactly
        // memo.
        pressRow(activity, 1);
        click(activity, R.id.lout_more);
        menu(R.id.menu_rename);
        answer("memo");
        assertTrue(new File(root, "memo").exists());

        // Row 0 is b.txt, so the answer "c" must come out as c.txt, with the old extension added
        // on.
        pressRow(activity, 0);
        click(activity, R.id.lout_more);
        menu(R.id.menu_rename);
        answer("c");
        assertTrue(new File(root, "c.txt").exists());
    }

    @Test
    public void extractsAFavouriteZipIntoANamedFolder() throws Exception {
        File root = storage();
        FavouriteActivity activity = open(1, zip("Saved/pack.zip", "x.txt", "xx"));
        pressRow(activity, 0);
        click(activity, R.id.lout_extract);
        answer("unpacked");
        // Extraction finishes on a worker thread, so the test polls for the file; the folder is
        // created beside the zip, in Saved, under the name typed.
        waitFor(() -> new File(root, "Saved/unpacked/x.txt").exists());
        assertEquals("xx", new String(java.nio.file.Files.readAllBytes(new File(root, "Saved/unpacked/x.txt").toPath())));
    }
}
