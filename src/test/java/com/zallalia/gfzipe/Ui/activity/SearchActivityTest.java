/*
 * Exercises the search screen over four Documents files, each aged by a different number of days
 * so the newest-first order is known. open() indexes them for the shadowed scanner, starts the
 * activity and waits until its progress bar is gone. Helpers read filteredList, force a layout of
 * the RecyclerView to reach row views, drive a row's popup menu, and select rows by a long press
 * followed by taps. Tests cover filtering, details, rename, share, delete, compress, favourites
 * and files arriving on the event bus.
 */
package com.zallalia.gfzipe.Ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;


import com.zallalia.gfzipe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import events.ResultMessage;
import events.ScanResult;
import host.Host;
import model.FileItem2;
import utils.EventBusHolder;

/**
 * The file search screen, started plainly (nothing in the app starts it yet), on real files in
 * external storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class SearchActivityTest {
    private File root;
    private File docs;
    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        // Host.setup returns the storage root that every path here is built on.
        root = Host.setup(null);
        docs = new File(root, "Documents");
        docs.mkdirs();
        write("alpha.pdf", 1);
        write("Trip Notes.txt", 2);
        write("notes.doc", 3);
        write("holiday.jpg", 4);
    }

    /**
     * Each file holds its own name, so none is empty. Its time is set daysOld days back at
     * 86,400,000 ms a day, which orders alpha.pdf (1), Trip Notes.txt (2), notes.doc (3),
     * holiday.jpg (4).
     */
    private File write(String name, int daysOld) throws Exception {
        File file = new File(docs, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        file.setLastModified(System.currentTimeMillis() - daysOld * 86400000L);
        return file;
    }

    /**
     * Polls up to 300 times, 10 ms apart (about 3 s), draining the main looper between checks. It
     * drains once more at the end so posted UI work runs even when the condition held at once. A
     * timeout does not fail here; the asserts that follow do.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private SearchActivity open() throws Exception {
        // Indexing before start lets the screen's search find the files.
        Host.index();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        Thread.sleep(100);
        return activity;
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (FileItem2 item : activity.filteredList) {
            names.add(item.name);
        }
        return names;
    }

    private View row(String name) {
        // Row views exist only after layout, so the list is measured and laid out at 1000 by 2000
        // px first. The holder is then found by the name's index in filteredList; a name not shown
        // gives -1 and no holder.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1000, 2000);
        return activity.recyclerView.findViewHolderForAdapterPosition(shown().indexOf(name)).itemView;
    }

    private void rowMenu(String name, int item) {
        row(name).findViewById(R.id.iv_more).performClick();
        // The row's more button shows a PopupMenu, and its listener is called directly with the
        // chosen item, as a tap on it would do.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    private void select(String... names) {
        // The long press starts selection with the first name; later plain clicks add the others.
        row(names[0]).performLongClick();
        for (int i = 1; i < names.length; i++) {
            row(names[i]).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsRecentFilesNewestFirstAndFiltersByTheTypedText() throws Exception {
        open();
        assertEquals(Arrays.asList("alpha.pdf", "Trip Notes.txt", "notes.doc", "holiday.jpg"), shown());

        // Matching ignores case and looks inside names, so "NOTES" keeps Trip Notes.txt and
        // notes.doc in their dated order.
        activity.edtSearch.setText("NOTES");
        assertEquals(Arrays.asList("Trip Notes.txt", "notes.doc"), shown());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());

        activity.edtSearch.setText("nothing like it");
        assertEquals(View.VISIBLE, activity.llEmpty.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }

    @Test
    public void rowMenuShowsDetailsRenamesKeepingTheExtensionAndShares() throws Exception {
        open();
        rowMenu("notes.doc", R.id.menu_details);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("notes.doc", ((TextView) details.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(new File(docs, "notes.doc").getPath(), ((TextView) details.findViewById(R.id.txt_path)).getText().toString());
        details.findViewById(R.id.btn_ok).performClick();
        assertFalse(details.isShowing());

        rowMenu("notes.doc", R.id.menu_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.edt_file_name);
        // The field holds the name without its extension, and ".doc" is put back on save. An empty
        // name only toasts and renames nothing.
        assertEquals("notes", name.getText().toString());
        name.setText("");
        rename.findViewById(R.id.btn_ok).performClick();
        assertEquals("Enter a new name", ShadowToast.getTextOfLatestToast());

        name.setText("minutes");
        rename.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(new File(docs, "minutes.doc").exists());
        assertFalse(new File(docs, "notes.doc").exists());
        assertTrue(shown().contains("minutes.doc"));

        rowMenu("minutes.doc", R.id.menu_share);
        // Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND. Its stream is a content
        // URI from the app's provider, not a file path.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.zallalia.gfzipe.provider/external/Documents/minutes.doc"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void renameToAnExistingNameReplacesNothing() throws Exception {
        open();
        // An empty alpha.doc makes "alpha" clash. A second dialog opens instead, notes.doc stays,
        // and alpha.doc keeps length 0.
        new File(docs, "alpha.doc").createNewFile();
        rowMenu("notes.doc", R.id.menu_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_file_name)).setText("alpha");
        rename.findViewById(R.id.btn_ok).performClick();

        Dialog sameName = ShadowDialog.getLatestDialog();
        assertTrue(sameName != rename && sameName.isShowing());
        assertTrue(new File(docs, "notes.doc").exists());
        assertEquals(0, new File(docs, "alpha.doc").length());
    }

    @Test
    public void deleteRemovesTheSelectedFilesAfterConfirming() throws Exception {
        open();
        select("alpha.pdf", "holiday.jpg");
        assertEquals(View.VISIBLE, activity.llBottomOption.getVisibility());
        assertEquals("2 Selected", activity.txtSelect.getText().toString());

        activity.findViewById(R.id.lout_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Deletion runs behind progressDialog, so the checks wait until it closes.
        waitFor(() -> !activity.progressDialog.isShowing());

        assertFalse(new File(docs, "alpha.pdf").exists());
        assertFalse(new File(docs, "holiday.jpg").exists());
        // The two unselected files keep their order, selection ends and the toolbar returns.
        assertEquals(Arrays.asList("Trip Notes.txt", "notes.doc"), shown());
        assertEquals(View.GONE, activity.llBottomOption.getVisibility());
        assertEquals(View.VISIBLE, activity.loutToolbar.getVisibility());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compressZipsTheSelectionAndListsTheArchiveOnce() throws Exception {
        open();
        select("alpha.pdf", "notes.doc");
        activity.findViewById(R.id.lout_compress).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_file_name)).setText("bundle");
        dialog.findViewById(R.id.btn_ok).performClick();
        // The archive goes to Gallery/Compressed under the typed name, with entries inside a
        // bundle/ folder. The sources are kept, the staging folder Gallery/.zip_temp/bundle is
        // removed, and the archive appears once in the list.
        File zip = new File(root, "Gallery/Compressed/bundle.zip");
        waitFor(() -> zip.exists() && !activity.progressDialog.isShowing());
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();

        try (ZipFile zipFile = new ZipFile(zip)) {
            assertNotNull(zipFile.getEntry("bundle/alpha.pdf"));
            assertNotNull(zipFile.getEntry("bundle/notes.doc"));
        }
        assertTrue(new File(docs, "alpha.pdf").exists());
        assertFalse(new File(root, "Gallery/.zip_temp/bundle").exists());
        assertEquals(1, shown().stream().filter("bundle.zip"::equals).count());
        assertEquals(View.GONE, activity.llBottomOption.getVisibility());
        assertEquals("Compressed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteStarsAndNewFilesFromScansFollowTheOtherScreens() throws Exception {
        open();
        String path = new File(docs, "notes.doc").getPath();
        // ResultMessage(path, true) marks that path a favourite; the screen updates the matching
        // item and shows its star.
        EventBusHolder.getInstance().post(new ResultMessage(path, true));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.filteredList.get(shown().indexOf("notes.doc")).favourite);
        assertEquals(View.VISIBLE, row("notes.doc").findViewById(R.id.iv_fav).getVisibility());

        File added = write("fresh.txt", 0);
        // A ScanResult carrying one path adds that file; being 0 days old, it goes to the top.
        EventBusHolder.getInstance().post(new ScanResult(added.getPath()));
        ShadowLooper.idleMainLooper();
        assertEquals("fresh.txt", shown().get(0));
    }
}
