/*
 * Drives the storage browser through Robolectric over a small fixture tree, checking navigation,
 * breadcrumbs, search, layout, sorting, hidden files, selection, copy, move and paste, delete,
 * rename, details, share, compress and extract, and favourites. Each test starts from the same
 * tree built in files(): a Docs folder holding two text files and a dot-file, plus notes.txt at
 * the root, all indexed through Host.index for the shadowed scanner. Tests open the screen through
 * open(), find rows by name with indexOf instead of fixed positions, and wait on background work
 * with waitFor or settle before asserting on activity fields, rows or files on disk.
 */
package com.zallalia.gfzipe.Ui.activity;

import static com.zallalia.gfzipe.Ui.activity.FileScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import events.ScanResult;
import host.Host;
import utils.CopyMoveState;
import utils.EventBusHolder;
import utils.PreferenceUtils;

/** The storage browser, started as Home's tiles start it (type_tag Internal or copy_move). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class StorageActivityTest {
    /**
     * Storage root from storage(); every expected path and every currentDir assertion is built
     * from it.
     */
    private File root;

    @Before
    public void files() throws Exception {
        root = storage();
        // The contents differ in length, so a.txt is 1 byte and b.txt is 2 bytes, which lets
        // size-based sort codes tell the two apart.
        text("Docs/b.txt", "bb");
        text("Docs/a.txt", "a");
        // A dot-named file, expected to stay out of the list until hidden files are switched on.
        text("Docs/.secret", "s");
        text("notes.txt", "hello");
        // Indexed only after all fixtures are written, so the scanner shadow knows every one of
        // them.
        Host.index();
    }

    /**
     * Starts the browser as the Internal tile does; the type_tag extra selects plain browsing, as
     * opposed to the copy_move picker mode used in asTheCopyMovePickerItPastesAndCloses.
     */
    private StorageActivity open() {
        return start(StorageActivity.class, new Intent().putExtra("type_tag", "Internal"));
    }

    /**
     * Searches displayedFiles by name, so tests do not depend on sort order; it throws instead of
     * returning -1, so a missing row fails with the name in the message.
     */
    private static int indexOf(StorageActivity activity, String name) {
        for (int i = 0; i < activity.displayedFiles.size(); i++) {
            if (activity.displayedFiles.get(i).name.equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * Long-presses the first name to enter selection mode, then taps the rest, which toggles them
     * instead of opening them. At least one name is required, because names[0] is read without a
     * check.
     */
    private static void select(StorageActivity activity, String... names) {
        pressRow(activity, indexOf(activity, names[0]));
        for (int i = 1; i < names.length; i++) {
            tapRow(activity, indexOf(activity, names[i]));
        }
    }

    /**
     * Clicks the breadcrumb at the given adapter position of the header list, then settles.
     */
    private static void crumb(StorageActivity activity, int position) {
        RecyclerView header = activity.findViewById(R.id.rv_header);
        // The header is measured and laid out by hand in a 1080x120 box because no layout pass
        // runs here; without a layout, findViewHolderForAdapterPosition can return null.
        header.measure(0, 0);
        header.layout(0, 0, 1080, 120);
        header.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    @Test
    public void opensFoldersAndACrumbGoesBackUp() {
        StorageActivity activity = open();
        assertEquals(Arrays.asList("Docs", "notes.txt"), names(activity, R.id.txt_folder_name));

        tapRow(activity, indexOf(activity, "Docs"));
        assertEquals(Arrays.asList("a.txt", "b.txt"), names(activity, R.id.txt_folder_name));
        // paths holds one entry per breadcrumb, so the root plus Docs gives 2.
        assertEquals(2, activity.paths.size());

        // Crumb 0 is the storage root.
        crumb(activity, 0);
        assertEquals(root.getPath(), activity.currentDir);
        assertEquals(Arrays.asList("Docs", "notes.txt"), names(activity, R.id.txt_folder_name));
    }

    @Test
    public void theRootCrumbSwitchesBetweenStorages() {
        StorageActivity activity = open();
        tapRow(activity, indexOf(activity, "Docs"));
        RecyclerView header = activity.findViewById(R.id.rv_header);
        header.measure(0, 0);
        header.layout(0, 0, 1080, 120);
        // Clicking the root crumb's text view opens the storage chooser panel instead of
        // navigating.
        header.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_storage_path).performClick();
        assertEquals(View.VISIBLE, activity.loutStorageOption.getVisibility());

        click(activity, R.id.btn_internal_storage);
        assertEquals(View.GONE, activity.loutStorageOption.getVisibility());
        // Choosing internal storage resets the crumb trail to the root alone, dropping Docs.
        assertEquals(Collections.singletonList(root.getPath()), activity.paths);
    }

    @Test
    public void searchFiltersTheOpenFolderAndBackRestoresIt() {
        StorageActivity activity = open();
        click(activity, R.id.iv_search);
        // The query is uppercase yet still matches notes.txt, so the filter ignores case.
        activity.edtSearch.setText("NOTE");
        activity.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(Collections.singletonList("notes.txt"), names(activity, R.id.txt_folder_name));

        click(activity, R.id.iv_back_search);
        // Leaving search restores both root entries.
        assertEquals(2, activity.displayedFiles.size());
    }

    @Test
    public void theToolbarStaysHiddenWhileTheSearchBarIsOpen() {
        StorageActivity activity = open();
        click(activity, R.id.iv_search);
        activity.edtSearch.setText("NOTE");
        activity.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(View.GONE, activity.loutToolbar.getVisibility());
        // A long press during search brings up the selection bar; closing that bar must return to
        // the search bar, not to the toolbar.
        pressRow(activity, 0);
        click(activity, R.id.iv_close);
        assertEquals(View.GONE, activity.loutToolbar.getVisibility());
        assertEquals(View.VISIBLE, activity.loutSearchBar.getVisibility());

        click(activity, R.id.iv_back_search);
        assertEquals(View.VISIBLE, activity.loutToolbar.getVisibility());
    }

    @Test
    public void aTapOnACrumbsTextOpensThatCrumbsFolder() throws Exception {
        // The nested Sub folder makes three crumbs: root, Docs and Sub.
        text("Docs/Sub/c.txt", "c");
        StorageActivity activity = open();
        tapRow(activity, indexOf(activity, "Docs"));
        tapRow(activity, indexOf(activity, "Sub"));
        RecyclerView header = activity.findViewById(R.id.rv_header);
        header.measure(0, 0);
        header.layout(0, 0, 1080, 120);
        View crumb = header.findViewHolderForAdapterPosition(1).itemView;
        View text = crumb.findViewById(R.id.txt_storage_path);
        // The touch point sits 2 px inside the crumb's text view, offset by the crumb's position
        // in the header, so the raw event lands on the text and not on the row padding.
        float x = crumb.getLeft() + text.getLeft() + 2, y = crumb.getTop() + text.getTop() + 2;
        long t = android.os.SystemClock.uptimeMillis();
        // Raw DOWN and UP events 50 ms apart go through the header's touch handling, which
        // performClick would skip.
        header.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        header.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        // Unlike the root crumb, the text of a deeper crumb navigates to that folder and leaves
        // the storage panel hidden.
        assertEquals(View.GONE, activity.loutStorageOption.getVisibility());
        assertEquals(new File(root, "Docs").getPath(), activity.currentDir);
    }

    @Test
    public void listOrGrid() {
        StorageActivity activity = open();
        click(activity, R.id.iv_list_grid);
        assertTrue(activity.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        // Grid rows use the grid name view; row 1 is notes.txt, after Docs.
        assertEquals("notes.txt", ((TextView) row(activity, 1).findViewById(R.id.txt_folder_name_grid)).getText().toString());
    }

    @Test
    public void newFolderNeedsANameAndAppears() {
        StorageActivity activity = open();
        click(activity, R.id.iv_more);
        menu(R.id.menu_create_folder);
        // An empty answer is met with the enter-name toast.
        answer("");
        assertEquals(activity.getString(R.string.enter_name_title), ShadowToast.getTextOfLatestToast());

        answer("Trips");
        assertTrue(new File(root, "Trips").isDirectory());
        assertTrue(names(activity, R.id.txt_folder_name).contains("Trips"));
    }

    @Test
    public void hiddenFilesShowOnlyWhenAskedAndTheChoiceIsKept() {
        StorageActivity activity = open();
        tapRow(activity, indexOf(activity, "Docs"));
        assertFalse(names(activity, R.id.txt_folder_name).contains(".secret"));

        click(activity, R.id.iv_more);
        menu(R.id.menu_hidden);
        assertTrue(names(activity, R.id.txt_folder_name).contains(".secret"));
        // The choice is stored in the my_file_manager preferences, so it outlives this screen.
        assertTrue(activity.getSharedPreferences("my_file_manager", 0).getBoolean("my_file_manager_hidden_file", false));
    }

    @Test
    public void sortCodesOneToSix() throws Exception {
        // a.txt is made newer than b.txt but is smaller, so orderings by name, by date and by size
        // each give their own expected pair across the six codes.
        File docs = new File(root, "Docs");
        // Explicit timestamps keep date ordering independent of the order the files were written.
        new File(docs, "a.txt").setLastModified(2_000_000_000_000L);
        new File(docs, "b.txt").setLastModified(1_000_000_000_000L);
        StorageActivity activity = open();
        tapRow(activity, indexOf(activity, "Docs"));
        String[][] expected = {{"a.txt", "b.txt"}, {"b.txt", "a.txt"}, {"b.txt", "a.txt"}, {"a.txt", "b.txt"},
                {"b.txt", "a.txt"}, {"a.txt", "b.txt"}};
        for (int code = 1; code <= 6; code++) {
            click(activity, R.id.iv_more);
            menu(R.id.menu_sort);
            // The sort dialog uses each code as its option view's id, so findViewById(code) picks
            // options 1 to 6.
            dialog().findViewById(code).performClick();
            settle();
            assertEquals("code " + code, Arrays.asList(expected[code - 1]), names(activity, R.id.txt_folder_name));
            // Each choice is saved as the current sort type.
            assertEquals(code, PreferenceUtils.getSortType(activity));
        }
    }

    @Test
    public void selectionBarCountsAndCloses() {
        StorageActivity activity = open();
        pressRow(activity, indexOf(activity, "notes.txt"));
        assertEquals("1 Selected", activity.txtSelect.getText().toString());
        assertEquals(View.VISIBLE, activity.llBottomOption.getVisibility());

        // Check-all selects both root entries, giving 2.
        click(activity, R.id.ll_check_all);
        assertEquals("2 Selected", activity.txtSelect.getText().toString());

        click(activity, R.id.iv_close);
        assertEquals(View.GONE, activity.loutSelected.getVisibility());
        assertEquals(View.VISIBLE, activity.loutToolbar.getVisibility());
    }

    @Test
    public void copyThenPastePutsTheFileInTheTargetAndMoveTakesItAway() {
        StorageActivity activity = open();
        select(activity, "notes.txt");
        click(activity, R.id.lout_copy);
        assertEquals(View.VISIBLE, activity.llPasteOption.getVisibility());
        // Navigating into Docs while the paste bar is up keeps the copied selection, so paste
        // writes into Docs.
        tapRow(activity, indexOf(activity, "Docs"));
        click(activity, R.id.lout_past);
        // Paste completes asynchronously; the bar hiding marks its end.
        waitFor(() -> activity.llPasteOption.getVisibility() == View.GONE);
        assertTrue(new File(root, "Docs/notes.txt").exists());
        // Copy leaves the source in place.
        assertTrue(new File(root, "notes.txt").exists());

        select(activity, "a.txt");
        click(activity, R.id.lout_move);
        // Back leaves Docs for the root, which becomes the paste target of the move.
        activity.onBackPressed();
        settle();
        click(activity, R.id.lout_past);
        waitFor(() -> new File(root, "a.txt").exists());
        assertFalse(new File(root, "Docs/a.txt").exists());
    }

    @Test
    public void asTheCopyMovePickerItPastesAndCloses() throws Exception {
        // A 4x4 PNG outside Docs stands for a file handed over by another screen.
        File photo = png("DCIM/p.png", 4, 4);
        // CopyMoveState is static state read by copy_move mode, so it is filled before the
        // activity starts, as VideoPlayActivityTest shows the player doing.
        CopyMoveState.isCopy = true;
        CopyMoveState.selectedFiles = new ArrayList<>(Collections.singletonList(photo));
        ArrayList<Object> posted = new ArrayList<>();
        // The subscription is made before the activity starts, so any ScanResult posted during the
        // paste is captured.
        EventBusHolder.getInstance().toObservable(ScanResult.class).subscribe(posted::add);
        StorageActivity activity = start(StorageActivity.class, new Intent().putExtra("type_tag", "copy_move"));
        // In copy_move mode the paste bar shows right away.
        assertEquals(View.VISIBLE, activity.llPasteOption.getVisibility());

        tapRow(activity, indexOf(activity, "Docs"));
        click(activity, R.id.lout_past);
        // The picker finishes itself once the paste is done.
        waitFor(activity::isFinishing);
        assertTrue(new File(root, "Docs/p.png").exists());
        // The last posted ScanResult has type 1, the same value VideoActivityTest uses when it
        // posts a list of new files.
        assertEquals(1, ((ScanResult) posted.get(posted.size() - 1)).type);
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() {
        StorageActivity activity = open();
        select(activity, "notes.txt");
        click(activity, R.id.lout_delete);
        // ok() confirms the delete dialog.
        ok();
        // Only Docs remains, giving one row.
        waitFor(() -> activity.displayedFiles.size() == 1);
        assertFalse(new File(root, "notes.txt").exists());
        assertEquals(Collections.singletonList("Docs"), names(activity, R.id.txt_folder_name));
    }

    @Test
    public void aTapRightAfterALongPressBeforeTheListIsLaidOutIsIgnored() {
        StorageActivity activity = open();
        View notes = row(activity, indexOf(activity, "notes.txt"));
        // A long press followed at once by a click, with no layout pass between them; the click
        // must not undo the selection made by the long press.
        notes.performLongClick();
        notes.performClick();
        settle();
        assertTrue(activity.displayedFiles.get(indexOf(activity, "notes.txt")).selected);
    }

    @Test
    public void renameKeepsTheExtensionAndRefusesATakenName() {
        StorageActivity activity = open();
        tapRow(activity, indexOf(activity, "Docs"));
        select(activity, "a.txt");
        click(activity, R.id.lout_more);
        menu(R.id.menu_rename);
        // The rename box is prefilled with the base name only; answering c gives c.txt because the
        // extension is kept.
        assertEquals("a", ((TextView) dialog().findViewById(R.id.edt_file_name)).getText().toString());
        answer("c");
        assertTrue(new File(root, "Docs/c.txt").exists());
        assertFalse(new File(root, "Docs/a.txt").exists());

        select(activity, "c.txt");
        click(activity, R.id.lout_more);
        menu(R.id.menu_rename);
        // b.txt already exists, so the rename is refused, the dialog stays open and c.txt is
        // untouched.
        answer("b");
        assertTrue(dialog().isShowing());
        assertTrue(new File(root, "Docs/c.txt").exists());
    }

    @Test
    public void detailsShowAnImagesSizeAndResolution() throws Exception {
        // A 12x7 image has unequal sides, so the order of width and height in "12 x 7" is checked.
        png("Docs/pic.png", 12, 7);
        StorageActivity activity = open();
        tapRow(activity, indexOf(activity, "Docs"));
        select(activity, "pic.png");
        click(activity, R.id.lout_more);
        menu(R.id.menu_details);
        assertEquals("pic.png", ((TextView) dialog().findViewById(R.id.txt_title)).getText().toString());
        assertEquals("12 x 7", ((TextView) dialog().findViewById(R.id.txt_resolution)).getText().toString());
        assertEquals("image/png", ((TextView) dialog().findViewById(R.id.txt_format)).getText().toString());
    }

    @Test
    public void shareSendsContentUris() {
        StorageActivity activity = open();
        select(activity, "notes.txt");
        click(activity, R.id.lout_send);
        // Sharing goes through a chooser whose EXTRA_INTENT is the actual send; even a single file
        // uses ACTION_SEND_MULTIPLE.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        Uri uri = (Uri) send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        // The file is exposed as a content URI under the app's provider authority, with an
        // external path segment, not as a file path.
        assertEquals("content://com.zallalia.gfzipe.provider/external/notes.txt", uri.toString());
    }

    @Test
    public void compressThenExtractGivesTheFilesBack() throws Exception {
        StorageActivity activity = open();
        tapRow(activity, indexOf(activity, "Docs"));
        select(activity, "a.txt", "b.txt");
        click(activity, R.id.lout_compress);
        answer("both");
        File zip = new File(root, "Docs/both.zip");
        waitFor(zip::exists);
        settle();
        // Entries are nested under a folder named after the archive; the list is sorted because
        // the entry order is not asserted.
        assertEquals(Arrays.asList("both/a.txt", "both/b.txt"), sorted(entries(zip)));
        // The temporary staging folder under the app-named directory must be gone after
        // compressing.
        assertFalse(new File(root, activity.getString(R.string.app_name) + "/ZipTemp").exists());

        select(activity, "both.zip");
        click(activity, R.id.lout_extract);
        // Extract starts OpenZipFileActivity for a result; the test starts that activity itself
        // from the captured intent, then passes its result back with receiveResult.
        Intent viewer = shadowOf(activity).getNextStartedActivityForResult().intent;
        OpenZipFileActivity zipViewer = start(OpenZipFileActivity.class, viewer);
        click(zipViewer, R.id.lout_extract);
        answer("out");
        waitFor(zipViewer::isFinishing);
        shadowOf(activity).receiveResult(viewer, shadowOf(zipViewer).getResultCode(), shadowOf(zipViewer).getResultIntent());
        settle();
        // The output goes into out/ beside the zip and keeps the archive's own both/ folder.
        assertEquals("a", new String(java.nio.file.Files.readAllBytes(new File(root, "Docs/out/both/a.txt").toPath())));
        assertTrue(names(activity, R.id.txt_folder_name).contains("out"));
        assertEquals(activity.getString(R.string.extract_success_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesAreSavedAndStarred() {
        StorageActivity activity = open();
        select(activity, "notes.txt");
        click(activity, R.id.ll_favourite);
        String path = new File(root, "notes.txt").getPath();
        // Favourites are stored as absolute paths.
        assertEquals(Collections.singletonList(path), PreferenceUtils.getFavourites(RuntimeEnvironment.getApplication()));
        // The favourite star shows on the row straight away.
        assertEquals(View.VISIBLE, row(activity, indexOf(activity, "notes.txt")).findViewById(R.id.iv_fav_file).getVisibility());

        FavouriteActivity favourites = start(FavouriteActivity.class, new Intent());
        // The favourites screen loads its list asynchronously, so the test waits for the one
        // entry.
        waitFor(() -> favourites.favouriteList.size() == 1);
        assertEquals(Collections.singletonList("notes.txt"), names(favourites, R.id.txt_folder_name));
    }

    /**
     * Sorts in place and returns the same list, so it needs a mutable list.
     */
    private static java.util.List<String> sorted(java.util.List<String> list) {
        Collections.sort(list);
        return list;
    }
}
