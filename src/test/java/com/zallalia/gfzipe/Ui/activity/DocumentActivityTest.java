/*
 * Robolectric tests of DocumentActivity and its PdfFragment tabs, run on files written to a
 * Documents folder under the root that Host.setup returns. Setup writes three PDFs and a text
 * file. Each test may add more files, then calls open(), which indexes the files, starts the
 * screen and waits until each tab's progress bar is gone. Helpers pick a tab, lay out its list to
 * reach a row by name, build a selection by a long press followed by taps, and drive the overflow
 * popup. The tests cover tab filtering, the open and share intents, selection state and the
 * copy/move handoff through CopyMoveState. They also cover delete, compress, rename rules,
 * sorting, favourites, recreation and ScanResult updates.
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
import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import events.ScanResult;
import host.Host;
import model.FileItem;
import utils.CopyMoveState;
import utils.EventBusHolder;
import utils.PreferenceUtils;

/**
 * The documents screen, started as Home's Documents tile starts it, on real files in external
 * storage. Tabs: 0 All, 1 PDF, 2 Word, 3 Excel, 4 PPT, 5 Text, 6 XML.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class DocumentActivityTest {
    private File root;
    private File docs;
    private DocumentActivity activity;

    @Before
    public void setUp() throws Exception {
        root = Host.setup(null);
        docs = new File(root, "Documents");
        docs.mkdirs();
        // Sizes and ages differ so that each sort order is distinct.
        write("alpha.pdf", 300, 3);
        // The sizes (alpha 300, Beta 100, gamma 200 bytes) and ages (3, 1 and 2 days) give each
        // sort option a different order. The capital B shows whether name sorting ignores case:
        // the name sorts expect alpha, Beta, gamma.
        write("Beta.pdf", 100, 1);
        write("gamma.pdf", 200, 2);
        write("notes.txt", 10, 4);
    }

    /**
     * Writes size zero bytes under Documents and dates the file daysOld days back, so tests can
     * control both size and age.
     */
    private File write(String name, int size, int daysOld) throws Exception {
        File file = new File(docs, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        // The long literal keeps the product from overflowing int: at 25 days, 25 × 86400000 =
        // 2,160,000,000, which is above Integer.MAX_VALUE.
        file.setLastModified(System.currentTimeMillis() - daysOld * 86400000L);
        return file;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times with 10 ms sleeps, about 3 s. It never fails by itself; if the
        // condition stays false, the caller's assertions report it.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One last idle runs the main-thread work queued by the step that made the condition true.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the screen as Home does and waits until every tab has loaded. */
    private DocumentActivity open() throws Exception {
        Host.index();
        activity = Robolectric.buildActivity(DocumentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentActivity.class)).setup().get();
        // progressBar is checked for null first, because a fragment may not have built its views
        // yet.
        waitFor(() -> activity.fragments.stream().allMatch(f -> f.progressBar != null && f.progressBar.getVisibility() == View.GONE));
        // Let the bus subscriptions (made on a worker thread) settle.
        Thread.sleep(100);
        return activity;
    }

    private PdfFragment tab(int index) {
        // Selecting through the TabLayout shows the fragment; fragments and tabs share indices, so
        // the same index returns that tab's fragment.
        activity.tabLayout.getTabAt(index).select();
        ShadowLooper.idleMainLooper();
        return activity.fragments.get(index);
    }

    private static List<String> names(PdfFragment fragment) {
        List<String> names = new ArrayList<>();
        for (FileItem item : fragment.items) {
            names.add(item.name);
        }
        return names;
    }

    private static View row(PdfFragment fragment, String name) {
        // Measuring and laying out the RecyclerView makes it bind view holders; before a layout,
        // findViewHolderForAdapterPosition has nothing to return.
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1000, 2000);
        // The item's index in fragment.items is used as its adapter position.
        return fragment.recyclerView.findViewHolderForAdapterPosition(names(fragment).indexOf(name)).itemView;
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Long-presses the first name, taps the others: the tab's selection. */
    private void select(PdfFragment fragment, String... names) {
        // The long press puts the tab into selection mode with the first name selected; the later
        // taps then toggle the other names instead of opening them.
        row(fragment, names[0]).performLongClick();
        ShadowLooper.idleMainLooper();
        for (int i = 1; i < names.length; i++) {
            click(row(fragment, names[i]));
        }
    }

    /**
     * Opens the tab's overflow popup through loutMore and calls the chosen item's listener
     * directly, as menu() does in the viewer tests.
     */
    private void chooseMore(PdfFragment fragment, int item) {
        click(fragment.loutMore);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachTabListsItsOwnKindsOfDocument() throws Exception {
        write("letter.doc", 1, 1);
        write("report.docx", 1, 1);
        write("old.xls", 1, 1);
        write("sheet.xlsx", 1, 1);
        write("talk.ppt", 1, 1);
        write("slides.pptx", 1, 1);
        write("data.xml", 1, 1);
        write("photo.jpg", 1, 1);
        // Neither photo.jpg nor upper.PDF appears in any of the expected lists below.
        write("upper.PDF", 1, 1);
        open();
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("Beta.pdf", "alpha.pdf", "data.xml", "gamma.pdf", "letter.doc", "notes.txt", "old.xls",
                        "report.docx", "sheet.xlsx", "slides.pptx", "talk.ppt"),
                Arrays.asList("Beta.pdf", "alpha.pdf", "gamma.pdf"),
                Arrays.asList("letter.doc", "report.docx"),
                Arrays.asList("old.xls", "sheet.xlsx"),
                Arrays.asList("slides.pptx", "talk.ppt"),
                Collections.singletonList("notes.txt"),
                Collections.singletonList("data.xml"));
        for (int i = 0; i < expected.size(); i++) {
            List<String> listed = names(tab(i));
            // Sorting makes the check independent of the screen's order; String order puts the
            // capital "Beta.pdf" before the lowercase names.
            Collections.sort(listed);
            assertEquals("tab " + i, expected.get(i), listed);
        }
    }

    @Test
    public void tapOnAPdfOpensItThroughOpenWith() throws Exception {
        open();
        PdfFragment pdf = tab(1);
        click(row(pdf, "gamma.pdf"));

        // The PDF opens through a chooser titled "Open with" that wraps the view intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Open with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is passed as a content URI with a read grant, not as a file path.
        assertEquals(Uri.parse("content://com.zallalia.gfzipe.provider/external/Documents/gamma.pdf"), view.getData());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void longPressStartsSelectionTapsToggleAndSelectAllOrCloseApplyToTheTab() throws Exception {
        open();
        PdfFragment pdf = tab(1);
        select(pdf, "alpha.pdf", "gamma.pdf");
        assertEquals(View.VISIBLE, activity.loutSelected.getVisibility());
        assertEquals(View.GONE, activity.loutToolbar.getVisibility());
        assertEquals("2 Selected", activity.txtSelect.getText().toString());
        assertEquals(View.VISIBLE, pdf.llBottomOption.getVisibility());
        assertTrue(pdf.loutDelete.isEnabled());

        // A tap on a selected row clears it, so 2 selected becomes 1.
        click(row(pdf, "gamma.pdf"));
        assertEquals("1 Selected", activity.txtSelect.getText().toString());

        // Select all covers only the current tab: the three PDFs.
        click(activity.llCheckAll);
        assertEquals("3 Selected", activity.txtSelect.getText().toString());
        // The Text tab's document was not selected by the PDF tab's select all.
        assertFalse(activity.fragments.get(5).items.get(0).selected);

        // Closing clears every selection flag and brings back the normal toolbar.
        click(activity.ivClose);
        assertEquals(View.VISIBLE, activity.loutToolbar.getVisibility());
        assertEquals(View.GONE, pdf.llBottomOption.getVisibility());
        for (FileItem item : pdf.items) {
            assertFalse(item.selected || item.selectionMode);
        }
    }

    @Test
    public void unselectingTheLastItemLeavesSelectionMode() throws Exception {
        open();
        PdfFragment pdf = tab(1);
        select(pdf, "alpha.pdf");
        // Clearing the only selected row brings the count to zero, which ends selection mode
        // without tapping close.
        click(row(pdf, "alpha.pdf"));
        assertEquals(View.GONE, pdf.llBottomOption.getVisibility());
        assertEquals(View.GONE, activity.loutSelected.getVisibility());
        assertFalse(pdf.items.get(0).selectionMode);
    }

    @Test
    public void sendSharesTheSelectedDocuments() throws Exception {
        open();
        PdfFragment pdf = tab(1);
        select(pdf, "alpha.pdf", "Beta.pdf");
        click(pdf.loutSend);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // One URI for each of the two selected files.
        assertEquals(2, uris.size());
        assertTrue(uris.contains(Uri.parse("content://com.zallalia.gfzipe.provider/external/Documents/alpha.pdf")));
    }

    @Test
    public void copyAndMoveHandTheSelectionToTheStorageBrowser() throws Exception {
        open();
        PdfFragment pdf = tab(1);
        select(pdf, "alpha.pdf", "Beta.pdf");
        click(pdf.loutCopy);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StorageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("copy_move", intent.getStringExtra(activity.getString(R.string.type_tag)));
        assertTrue(CopyMoveState.isCopy);
        assertEquals(Arrays.asList(new File(docs, "alpha.pdf"), new File(docs, "Beta.pdf")), CopyMoveState.selectedFiles);
        // Handing the files to the browser also closes the tab's bottom bar.
        assertEquals(View.GONE, pdf.llBottomOption.getVisibility());

        // A new selection replaces the list handed over before, so only gamma.pdf is in
        // selectedFiles for the move.
        select(pdf, "gamma.pdf");
        click(pdf.loutMove);
        assertEquals("copy_move", shadowOf(activity).getNextStartedActivity().getStringExtra("type_tag"));
        assertFalse(CopyMoveState.isCopy);
        assertEquals(Collections.singletonList(new File(docs, "gamma.pdf")), CopyMoveState.selectedFiles);
    }

    @Test
    public void deleteAsksThenRemovesTheFilesFromDiskAndFromEveryTab() throws Exception {
        open();
        PdfFragment pdf = tab(1);
        select(pdf, "alpha.pdf", "gamma.pdf");
        click(pdf.loutDelete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Cancel closes the dialog and leaves the files on disk.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(new File(docs, "alpha.pdf").exists());

        click(pdf.loutDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The delete runs off the click; the wait ends when gamma.pdf is gone and the All tab is
        // down from 4 files to 2.
        waitFor(() -> !new File(docs, "gamma.pdf").exists() && names(activity.fragments.get(0)).size() == 2);

        assertFalse(new File(docs, "alpha.pdf").exists());
        assertEquals(Collections.singletonList("Beta.pdf"), names(pdf));
        // Deleting from the PDF tab also removes the files from the All tab, leaving Beta.pdf and
        // notes.txt.
        assertEquals(Arrays.asList("Beta.pdf", "notes.txt"), names(activity.fragments.get(0)));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.loutToolbar.getVisibility());
    }

    @Test
    public void afterADeleteTheRowsLeftShowNoCheckbox() throws Exception {
        open();
        PdfFragment pdf = tab(1);
        select(pdf, "alpha.pdf", "gamma.pdf");
        click(pdf.loutDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Waits for the delete and for its progress dialog to close before the row is laid out.
        waitFor(() -> names(pdf).size() == 1 && !pdf.progressDialog.isShowing());
        // A hidden cb_select means the remaining row left selection mode along with the deleted
        // ones.
        assertEquals(View.GONE, row(pdf, "Beta.pdf").findViewById(R.id.cb_select).getVisibility());
    }

    @Test
    public void compressZipsTheSelectionUnderTheTypedName() throws Exception {
        open();
        PdfFragment pdf = tab(1);
        select(pdf, "alpha.pdf", "gamma.pdf");
        click(pdf.loutCompress);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_file_name)).setText("papers");
        dialog.findViewById(R.id.btn_ok).performClick();
        // The zip is written to Gallery/Compressed and named after the typed text.
        File zip = new File(root, "Gallery/Compressed/papers.zip");
        waitFor(() -> zip.exists() && !pdf.progressDialog.isShowing());

        try (ZipFile zipFile = new ZipFile(zip)) {
            // Entries sit under a folder named after the zip, not at the archive's top level.
            assertNotNull(zipFile.getEntry("papers/alpha.pdf"));
            assertNotNull(zipFile.getEntry("papers/gamma.pdf"));
            assertEquals(2, zipFile.size());
        }
        // The staging copy is gone; the originals stay.
        assertFalse(new File(root, "Gallery/.zip_temp/papers").exists());
        assertTrue(new File(docs, "alpha.pdf").exists());
        assertEquals("Compressed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pdf.llBottomOption.getVisibility());
    }

    @Test
    public void compressRefusesAnEmptySpacedOrUsedName() throws Exception {
        open();
        PdfFragment pdf = tab(1);
        // used.zip exists beforehand, so the third case meets a name clash.
        new File(root, "Gallery/Compressed/used.zip").createNewFile();
        select(pdf, "alpha.pdf");
        click(pdf.loutCompress);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edt_file_name);
        // Each pair holds the typed name and the toast expected for it; after each refusal the
        // dialog must still be showing.
        String[][] cases = {{"", "Enter a name for the zip file"}, {" lead", "A name cannot start or end with a space"},
                {"used", "This name is already used here"}};
        for (String[] c : cases) {
            name.setText(c[0]);
            dialog.findViewById(R.id.btn_ok).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        // used.zip is still the only file there, so none of the refused names produced a zip.
        assertEquals(1, new File(root, "Gallery/Compressed").list().length);
    }

    @Test
    public void renameKeepsTheExtensionAndDetailsShowTheFile() throws Exception {
        open();
        PdfFragment pdf = tab(1);
        select(pdf, "gamma.pdf");
        chooseMore(pdf, R.id.menu_details);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("gamma.pdf", ((TextView) details.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("application/pdf", ((TextView) details.findViewById(R.id.txt_format)).getText().toString());
        // 200 B is gamma.pdf's size from setup.
        assertEquals("200 B", ((TextView) details.findViewById(R.id.txt_file_size)).getText().toString());
        details.findViewById(R.id.btn_ok).performClick();

        chooseMore(pdf, R.id.menu_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.edt_file_name);
        // The field is filled with the name without its extension.
        assertEquals("gamma", name.getText().toString());
        name.setText("delta");
        rename.findViewById(R.id.btn_ok).performClick();
        // One idle is enough for the rename to appear on disk and in the lists.
        ShadowLooper.idleMainLooper();

        assertTrue(new File(docs, "delta.pdf").exists());
        assertFalse(new File(docs, "gamma.pdf").exists());
        assertTrue(names(pdf).contains("delta.pdf"));
        assertTrue(names(activity.fragments.get(0)).contains("delta.pdf"));
        assertEquals("Renamed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renameTakesATypedExtensionOnceAndAsksBeforeChangingIt() throws Exception {
        open();
        PdfFragment pdf = tab(1);
        select(pdf, "gamma.pdf");
        chooseMore(pdf, R.id.menu_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_file_name)).setText("delta.pdf");
        rename.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(new File(docs, "delta.pdf").exists());

        click(activity.ivClose);
        select(pdf, "alpha.pdf");
        chooseMore(pdf, R.id.menu_rename);
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_file_name)).setText("omega.doc");
        rename.findViewById(R.id.btn_ok).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != rename && ask.isShowing());
        assertTrue(new File(docs, "alpha.pdf").exists());
        ask.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(new File(docs, "omega.doc").exists());
    }

    @Test
    public void renameRefusesAnEmptyNameAndNeverReplacesAFile() throws Exception {
        open();
        PdfFragment pdf = tab(1);
        select(pdf, "gamma.pdf");
        chooseMore(pdf, R.id.menu_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.edt_file_name);
        name.setText("");
        rename.findViewById(R.id.btn_ok).performClick();
        assertEquals("Enter a new name", ShadowToast.getTextOfLatestToast());
        // A leading space is refused with its own toast, and the dialog stays open.
        name.setText(" gamma");
        rename.findViewById(R.id.btn_ok).performClick();
        assertEquals("A name cannot start with a space", ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());

        // "alpha" would become alpha.pdf, which already exists; another dialog opens, gamma.pdf
        // stays, and alpha.pdf keeps its 300 bytes.
        name.setText("alpha");
        rename.findViewById(R.id.btn_ok).performClick();
        Dialog sameName = ShadowDialog.getLatestDialog();
        assertTrue(sameName != rename && sameName.isShowing());
        assertTrue(new File(docs, "gamma.pdf").exists());
        assertEquals(300, new File(docs, "alpha.pdf").length());
    }

    @Test
    public void theSortSheetOrdersEveryTabByTheChosenOption() throws Exception {
        open();
        PdfFragment pdf = tab(1);
        // Option i is saved as sort type i + 1, for i from 0 to 5.
        int[] options = {R.id.sort_name_asc, R.id.sort_name_desc, R.id.sort_size_asc, R.id.sort_size_desc,
                R.id.sort_date_new, R.id.sort_date_old};
        List<List<String>> orders = Arrays.asList(
                Arrays.asList("alpha.pdf", "Beta.pdf", "gamma.pdf"),
                Arrays.asList("gamma.pdf", "Beta.pdf", "alpha.pdf"),
                Arrays.asList("Beta.pdf", "gamma.pdf", "alpha.pdf"),
                Arrays.asList("alpha.pdf", "gamma.pdf", "Beta.pdf"),
                Arrays.asList("Beta.pdf", "gamma.pdf", "alpha.pdf"),
                Arrays.asList("alpha.pdf", "gamma.pdf", "Beta.pdf"));
        for (int i = 0; i < options.length; i++) {
            // The sort sheet is reached through the screen's ivMore popup and its menu_sort item;
            // picking an option hides the sheet again.
            click(activity.ivMore);
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_sort));
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, activity.sortManager.sortView.getVisibility());
            click(activity.findViewById(options[i]));
            assertEquals(View.GONE, activity.sortManager.sortView.getVisibility());
            assertEquals(i + 1, PreferenceUtils.getSortType(activity));
            assertEquals("option " + (i + 1), orders.get(i), names(pdf));
        }
        // The All tab is sorted too, by the last option, oldest first: notes.txt 4 days, alpha.pdf
        // 3, gamma.pdf 2, Beta.pdf 1.
        assertEquals(Arrays.asList("notes.txt", "alpha.pdf", "gamma.pdf", "Beta.pdf"), names(activity.fragments.get(0)));
    }

    @Test
    public void favouriteStarsTheSelection() throws Exception {
        open();
        PdfFragment pdf = tab(1);
        select(pdf, "alpha.pdf");
        click(activity.llFavourite);
        // The filled star shows and the path is saved to favourites.
        assertEquals(View.VISIBLE, activity.ivFavFill.getVisibility());
        assertEquals(Collections.singletonList(new File(docs, "alpha.pdf").getPath()), PreferenceUtils.getFavourites(activity));
        assertTrue(pdf.items.get(names(pdf).indexOf("alpha.pdf")).favourite);

        // A second click removes the selection from favourites.
        click(activity.llFavourite);
        assertEquals(Collections.emptyList(), PreferenceUtils.getFavourites(activity));
    }

    @Test
    public void afterARotationTheTabsInUseTakeSelectionAndFavourite() throws Exception {
        Host.index();
        activity = Robolectric.buildActivity(DocumentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentActivity.class)).setup().recreate().get();
        waitFor(() -> activity.fragments.stream().allMatch(f -> f.progressBar != null && f.progressBar.getVisibility() == View.GONE));
        PdfFragment pdf = tab(1);
        select(pdf, "alpha.pdf");
        assertEquals("1 Selected", activity.txtSelect.getText().toString());
        click(activity.llFavourite);
        assertEquals(Collections.singletonList(new File(docs, "alpha.pdf").getPath()), PreferenceUtils.getFavourites(activity));
        assertTrue(pdf.items.get(names(pdf).indexOf("alpha.pdf")).favourite);
    }

    @Test
    public void otherTabsRenameThroughTheirOwnListenersAndTakeNewFilesFromScans() throws Exception {
        // These files give the Word and PPT tabs one item each before the screen opens.
        write("report.docx", 5, 1);
        write("slides.pptx", 5, 1);
        open();
        // Text tab: TextRenameClickListener.
        PdfFragment text = tab(5);
        select(text, "notes.txt");
        chooseMore(text, R.id.menu_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_file_name)).setText("todo");
        rename.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(new File(docs, "todo.txt").exists());
        // The Text tab lists only the renamed file.
        assertEquals(Collections.singletonList("todo.txt"), names(text));

        // Excel tab: ExcelMenuListener for details.
        write("sheet.xlsx", 7, 1);
        // sheet.xlsx and more.pptx are written after open(), so no tab holds them until the
        // ScanResult below arrives.
        File added = new File(docs, "sheet.xlsx");
        File slides = write("more.pptx", 9, 1);
        Host.index();
        ArrayList<File> files = new ArrayList<>(Arrays.asList(added, slides));
        // The first list holds the new files, and the empty last list removes nothing.
        EventBusHolder.getInstance().post(new ScanResult(files, 1, new ArrayList<>()));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("sheet.xlsx"), names(activity.fragments.get(3)));
        // more.pptx joins slides.pptx in the PPT tab and is listed before it.
        assertEquals(Arrays.asList("more.pptx", "slides.pptx"), names(activity.fragments.get(4)));
        assertTrue(names(activity.fragments.get(0)).containsAll(Arrays.asList("sheet.xlsx", "more.pptx")));

        PdfFragment excel = tab(3);
        select(excel, "sheet.xlsx");
        chooseMore(excel, R.id.menu_details);
        // 7 B is sheet.xlsx's size, read through the Excel tab's details.
        assertEquals("7 B", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_file_size)).getText().toString());

        // Word tab: select all through its own tab type.
        PdfFragment word = tab(2);
        select(word, "report.docx");
        click(activity.llCheckAll);
        // Select all on the Word tab selects its only file, report.docx.
        assertTrue(word.items.get(0).selected);
        click(activity.ivClose);
        // Closing clears selection mode on the Word tab as well.
        assertFalse(word.items.get(0).selectionMode);
    }
}
