/*
 * Tests the home screen as it opens with a bare intent, over a PNG, a text file and a zip that are
 * written and indexed before each test. The tests cover the pager dots and banners, the shortcut
 * row, the page-one grid, the storage and SD-card panels, search and delete, reloads driven by
 * events, and the exit, rate and update prompts, which read values set in "USER PREFS". The
 * private helpers find page one among the attached fragments, lay grids out so their rows can be
 * tapped, and pop started intents off the activity's shadow so each check sees only new starts.
 * Static state is reset before a test ends: CopyMoveState.running is set back to false and
 * SdCard.root back to null.
 */
package com.zallalia.gfzipe.Ui.activity;

import static com.zallalia.gfzipe.Ui.activity.FileScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.format.Formatter;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallalia.gfzipe.Gallery.activity.GalleryMainActivity2;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.fragment.HomeFragment1;
import com.zallalia.gfzipe.Ui.fragment.HomeFragment2;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;
import com.zallalia.gfzipe.service.ImageDataService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import events.FileRenamedEvent;
import events.ScanResult;
import host.Host;
import utils.CopyMoveState;
import utils.EventBusHolder;
import utils.PreferenceUtils;

/** Home, as the launcher opens it, on a few files in external storage. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class HomeActivityTest {
    /**
     * Storage root from storage(), set again before each test; the expected paths are built from
     * it.
     */
    private File root;

    @Before
    public void files() throws Exception {
        root = storage();
        png("DCIM/Camera/sunset.png", 8, 8);
        text("Documents/notes.txt", "n");
        zip("Download/archive.zip", "a.txt", "a");
        // Indexing the three files is what the search tests rely on when they expect exactly three
        // results.
        Host.index();
    }

    private static HomeActivity home() {
        return start(HomeActivity.class, new Intent());
    }

    /**
     * Walks the attached fragments and returns the first HomeFragment1; throws AssertionError if
     * none is attached.
     */
    private static HomeFragment1 page1(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment1) {
                return (HomeFragment1) f;
            }
        }
        throw new AssertionError("no page 1");
    }

    /**
     * Width is exact but height is AT_MOST, so the grid takes its wrapped height. The layout then
     * uses that measured height so that holders exist for findViewHolderForAdapterPosition, and
     * settle runs whatever the click queued.
     */
    private static void tap(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** The "USER PREFS" store the remote config would fill. */
    private static SharedPreferences.Editor userPrefs(Context context) {
        // Holds the keys the prompt tests write: exitnnum, getremovepckg, packgname, updatebul and
        // Updateversionnum.
        return context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit();
    }

    /**
     * Pops the next started intent and returns its class name, or null if nothing was started
     * since the last pop.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The screen last started for a result (also taken off the started list). */
    private static ShadowActivity.IntentForResult opened(Activity activity) {
        // A start for a result also lands on the plain started list, so it is popped first to keep
        // a later started() call from seeing it.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void opensOnPageOneAndPageZeroTurnsItsHouseBanners() {
        HomeActivity home = home();
        // The vertical pager opens on item 1, which is why dot_2, not dot_1, starts blue.
        assertEquals(1, home.viewPager_vertical.getCurrentItem());
        assertEquals(R.drawable.ic_bluedot, shadowOf(home.dot_2.getDrawable()).getCreatedFromResId());
        home.viewPager_vertical.setCurrentItem(0);
        assertEquals(R.drawable.ic_bluedot, shadowOf(home.dot_1.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_graydot, shadowOf(home.dot_2.getDrawable()).getCreatedFromResId());

        HomeFragment2 page0 = (HomeFragment2) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment2).findFirst().get();
        // page0 steps bannerIndex on its own, so the test polls until it reaches 1 and then checks
        // that banner_quiz2 is shown.
        waitFor(() -> page0.bannerIndex == 1);
        assertEquals(R.drawable.banner_quiz2, shadowOf(page0.ivBanner.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theShortcutRowOpensItsScreensOneAtATimeAndSharesTheStoreLink() {
        HomeActivity home = home();
        // Index 2 is null because tile 2 shares a link instead of opening a screen; it is checked
        // after the loop.
        List<Class<?>> screens = Arrays.asList(GalleryMainActivity2.class, MusicHomeActivity.class, null,
                VideoActivity.class, FavouriteActivity.class);
        // After each screen opens for request code 3, a second tap must start nothing until a
        // cancelled result comes back. receiveResult delivers that result and frees the row for
        // the next tile.
        for (int i : new int[]{0, 1, 3, 4}) {
            tap(home.rv_ItemsList, i);
            ShadowActivity.IntentForResult opened = opened(home);
            assertEquals(screens.get(i).getName(), opened.intent.getComponent().getClassName());
            assertEquals(3, opened.requestCode);
            tap(home.rv_ItemsList, 0);
            assertNull(started(home));
            shadowOf(home).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        }

        tap(home.rv_ItemsList, 2);
        // The started intent carries the send intent under EXTRA_INTENT, so the action and the
        // link text are read from that inner intent.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.zallalia.gfzipe"));
    }

    @Test
    public void thePageOneGridOpensDownloadsApksZipsDocumentsAndSettings() {
        HomeActivity home = home();
        RecyclerView grid = page1(home).rv_itemsList;
        List<Class<?>> screens = Arrays.asList(StorageActivity.class, ApkActivity.class, ZipActivity.class,
                DocumentActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            tap(grid, i);
            ShadowActivity.IntentForResult opened = opened(home);
            assertEquals(screens.get(i).getName(), opened.intent.getComponent().getClassName());
            // While a screen is open for a result, tapping another tile must start nothing.
            tap(grid, 1);
            assertNull(started(home));
            // The Downloads tile passes type_tag "Download", and starting StorageActivity with
            // that same intent opens root/Download, where archive.zip was written.
            if (i == 0) {
                assertEquals("Download", opened.intent.getStringExtra("type_tag"));
                StorageActivity downloads = start(StorageActivity.class, opened.intent);
                assertEquals(new File(root, "Download").getPath(), downloads.currentDir);
                assertTrue(names(downloads, R.id.txt_folder_name).contains("archive.zip"));
            }
            shadowOf(home).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        }
        // Settings is a plain start, not one for a result, so a second tap starts it again without
        // any result in between.
        tap(grid, 4);
        assertEquals(SettingActivity.class.getName(), started(home));
        tap(grid, 4);
        assertEquals(SettingActivity.class.getName(), started(home));
    }

    @Test
    public void theStoragePanelShowsUsedAndAvailableSpaceAndOpensInternalStorage() throws Exception {
        HomeActivity home = home();
        HomeFragment1 page1 = page1(home);
        // Expected figures come from the same StorageStatsManager; the percentage truncates, so
        // total 100 with free 30 gives (70 * 100) / 100 = 70.
        StorageStatsManager stats = home.getSystemService(StorageStatsManager.class);
        long total = stats.getTotalBytes(StorageManager.UUID_DEFAULT);
        long free = stats.getFreeBytes(StorageManager.UUID_DEFAULT);
        assertEquals("Used  " + Formatter.formatShortFileSize(home, total - free), page1.txtInternalStorage.getText().toString());
        assertEquals("Available  " + Formatter.formatShortFileSize(home, free), page1.txtInternalStorage2.getText().toString());
        assertEquals((int) ((total - free) * 100 / total), page1.storage_progress.getProgress());
        // li_bottomss1 is the panel that the SD-card test expects to become visible; with no card
        // mounted it stays gone.
        assertEquals(View.GONE, page1.li_bottomss1.getVisibility());

        page1.getView().findViewById(R.id.li_internalStorage).performClick();
        settle();
        Intent opened = opened(home).intent;
        assertEquals("Internal", opened.getStringExtra("type_tag"));
        assertEquals(root.getPath(), start(StorageActivity.class, opened).currentDir);
    }

    @Test
    public void withoutStorageStatsThePanelShowsUsedOverTotalFromTheDataFolder() {
        // Removing the default device leaves no storage stats, so the panel falls back to StatFs
        // on the data folder. It was registered with 100 blocks total, 20 free and 10 available,
        // so used is 100 - 10 = 90 blocks and the text reads "90 blocks / 100 blocks", formatted
        // as sizes.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageStatsManager.class))
                .removeStorageDevice(StorageManager.UUID_DEFAULT);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 10);
        HomeActivity home = home();
        assertEquals(Formatter.formatShortFileSize(home, 90L * ShadowStatFs.BLOCK_SIZE) + " / "
                + Formatter.formatShortFileSize(home, 100L * ShadowStatFs.BLOCK_SIZE),
                page1(home).txtInternalStorage.getText().toString());
    }

    @Test
    @Config(shadows = {Host.Scanner.class, FileScreens.SdCard.class})
    public void withASdCardItsPanelShowsAndItsTilesOpenTheCardAndTheShortcuts() {
        // mount creates the card's folder and makes the SdCard shadow list it from
        // getExternalFilesDirs before the home screen reads it.
        File card = SdCard.mount();
        HomeActivity home = home();
        HomeFragment1 page1 = page1(home);
        assertEquals(View.VISIBLE, page1.li_bottomss1.getVisibility());

        tap(page1.rv_itemsList1, 0);
        Intent opened = opened(home).intent;
        assertEquals("Sd card", opened.getStringExtra("type_tag"));
        assertEquals(card.getPath(), start(StorageActivity.class, opened).currentDir);
        shadowOf(home).receiveResult(opened, Activity.RESULT_CANCELED, null);

        // Card tile 1 opens the music screen for request code 3, as the shortcut row does.
        tap(page1.rv_itemsList1, 1);
        ShadowActivity.IntentForResult music = opened(home);
        assertEquals(MusicHomeActivity.class.getName(), music.intent.getComponent().getClassName());
        assertEquals(3, music.requestCode);
        // SdCard.root is static, so it is cleared here or later tests in the same run would still
        // see a card.
        SdCard.root = null;
    }

    private static void openSearch(HomeActivity home) {
        click(home, R.id.img_search);
        // Search is ready once the fragment's progress bar is gone.
        waitFor(() -> home.searchFragment.progressBar.getVisibility() == View.GONE);
    }

    /** The rows the list shows once laid out. */
    private static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // After a full-screen layout the child count equals the number of rows bound, since three
        // rows fit on the screen.
        return list.getChildCount();
    }

    /**
     * Reads the names from searchResults, the data behind the list, not from the views.
     */
    private static List<String> results(HomeActivity home) {
        List<String> names = new ArrayList<>();
        home.searchFragment.searchResults.forEach(item -> names.add(item.name));
        return names;
    }

    @Test
    public void searchShowsTheMatchingFilesAndBackIconOrBackKeyLeavesIt() {
        HomeActivity home = home();
        openSearch(home);
        assertEquals(View.VISIBLE, home.serachView.getVisibility());
        assertEquals(View.GONE, home.layout_home.getVisibility());
        assertEquals(3, results(home).size());

        // "SUN" in upper case must still match sunset.png, so matching is expected to ignore case;
        // submit is false, so only the filter runs.
        home.serachView.setQuery("SUN", false);
        assertEquals(Arrays.asList("sunset.png"), results(home));
        // Checks that the drawn rows follow the data as well, here one row and then three.
        assertEquals(1, rows(home.searchFragment.recyclerView));
        // The close button clears the query and brings back all three results.
        click(home, R.id.search_close_btn);
        assertEquals(3, results(home).size());
        assertEquals(3, rows(home.searchFragment.recyclerView));

        click(home, R.id.ic_back);
        assertEquals(View.VISIBLE, home.layout_home.getVisibility());
        assertEquals(View.GONE, home.serachView.getVisibility());

        openSearch(home);
        // Back while search is open must return to home and not open the exit sheet, which is a
        // BottomSheetDialog.
        home.onBackPressed();
        assertEquals(View.VISIBLE, home.layout_home.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }

    @Test
    public void deletingFromTheSearchDropsTheFileAndPrunesTheFavourites() {
        File sunset = new File(root, "DCIM/Camera/sunset.png");
        String notes = new File(root, "Documents/notes.txt").getPath();
        // gone.txt does not exist on disk, so after sunset.png is deleted the only favourite left
        // is notes: both the missing path and the deleted one are pruned.
        PreferenceUtils.saveFavourites(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(new File(root, "gone.txt").getPath(), sunset.getPath(), notes)));
        HomeActivity home = home();
        openSearch(home);
        home.serachView.setQuery("sun", false);
        RecyclerView list = home.searchFragment.recyclerView;
        tap(list, 0);
        // Tapping a result starts an intent that carries a view intent under EXTRA_INTENT, typed
        // from the file's extension.
        Intent view = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // The long press opens a confirm dialog; ok() taps its OK, which deletes the file, shows
        // the toast and empties the results for "sun".
        ok();
        assertFalse(sunset.exists());
        assertEquals(home.getString(R.string.delete_sucess_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(results(home).isEmpty());
        assertEquals(Arrays.asList(notes), PreferenceUtils.getFavourites(home));
        // A delete also starts ImageDataService, so the gallery data is reloaded.
        assertEquals(ImageDataService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aScanReloadsTheGalleryDataExceptWhileACopyOrMoveRuns() {
        HomeActivity home = home();
        // While CopyMoveState.running is true a ScanResult starts no service. The flag is static
        // and is set back to false before the test ends.
        CopyMoveState.running = true;
        EventBusHolder.getInstance().post(new ScanResult(root.getPath()));
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        CopyMoveState.running = false;
        // A FileRenamedEvent also reloads the gallery data once no copy or move is running.
        EventBusHolder.getInstance().post(new FileRenamedEvent(root, root));
        settle();
        assertEquals(ImageDataService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aScanAfterThePageViewIsRebuiltReloadsTheGalleryDataNoMoreOftenThanBefore() {
        HomeActivity home = home();
        HomeFragment1 page1 = page1(home);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Services started while the screen opened are cleared, so starts counts only those caused
        // by one scan.
        app.clearStartedServices();
        EventBusHolder.getInstance().post(new ScanResult(root.getPath()));
        settle();
        int starts = app.getAllStartedServices().size();
        // Detaching and attaching page one rebuilds its view. The second scan must then start no
        // more services than the first did.
        home.getSupportFragmentManager().beginTransaction().detach(page1).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(page1).commitNow();
        settle();
        app.clearStartedServices();
        EventBusHolder.getInstance().post(new ScanResult(root.getPath()));
        settle();
        assertEquals(starts, app.getAllStartedServices().size());
    }

    @Test
    public void backOpensTheExitSheetWhoseExitGoesToTheThanksScreenOrClosesTheApp() {
        HomeActivity home = home();
        // Back opens the exit sheet; its exit button closes the sheet, starts ThnakuActivity and
        // finishes home.
        home.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        sheet.findViewById(R.id.tv_exit).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(ThnakuActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());

        // With exitnnum set to 2, the same exit button finishes the screen without starting the
        // thanks screen. The prefs persist into the next activity within this test.
        userPrefs(home).putInt("exitnnum", 2).commit();
        HomeActivity second = home();
        second.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertNull(started(second));
        assertTrue(second.isFinishing());
    }

    @Test
    public void theRatePromptShowsOnlyWhenAskedAndOffersTheOtherAppOrTheThanksScreen() {
        // With none of the prompt prefs set, home opens with no dialog and keeps running.
        HomeActivity plain = home();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(plain.isFinishing());

        // getremovepckg true with packgname set makes the rate prompt show, and submit opens the
        // market details URI for that package.
        userPrefs(plain).putBoolean("getremovepckg", true).putString("packgname", "com.other.app").commit();
        HomeActivity home = home();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.submit).performClick();
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=com.other.app", shadowOf(home).getNextStartedActivity().getData().toString());

        // The prefs are still set, so a new home shows the prompt again; later goes to the thanks
        // screen and finishes.
        HomeActivity again = home();
        ShadowDialog.getLatestDialog().findViewById(R.id.later).performClick();
        assertEquals(ThnakuActivity.class.getName(), started(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void theUpdatePromptShowsOnlyForAnOlderVersionAndUpdatesOrGoesToTheThanksScreen() {
        HomeActivity plain = home();
        // With updatebul on, Updateversionnum 1 shows no prompt but 2 does, and its submit opens
        // the market details URI for this app's own package.
        userPrefs(plain).putBoolean("updatebul", true).putInt("Updateversionnum", 1).commit();
        home();
        assertNull(ShadowDialog.getLatestDialog());

        userPrefs(plain).putInt("Updateversionnum", 2).commit();
        HomeActivity home = home();
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.submit).performClick();
        assertFalse(update.isShowing());
        assertEquals("market://details?id=com.zallalia.gfzipe", shadowOf(home).getNextStartedActivity().getData().toString());

        HomeActivity again = home();
        // Later on the update prompt starts the thanks screen and finishes home, just as the rate
        // prompt does.
        ShadowDialog.getLatestDialog().findViewById(R.id.later).performClick();
        assertEquals(ThnakuActivity.class.getName(), started(again));
        assertTrue(again.isFinishing());
    }
}
