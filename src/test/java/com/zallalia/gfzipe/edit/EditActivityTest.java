/*
 * Drives EditActivity as the photo viewer starts it and checks how it hands paths to its five
 * tools, takes a tool's result as its new image, and finishes on Save and Back. Tool starts are
 * read from Robolectric's record of started activities; the tools themselves are not run.
 * ScanResult and CancelEvent are caught by subscribing to the shared EventBusHolder bus before the
 * editor starts.
 */
package com.zallalia.gfzipe.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.zallalia.gfzipe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import events.CancelEvent;
import events.ScanResult;
import host.Host;
import utils.EventBusHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.Scanner.class)
public class EditActivityTest {

    @Test
    public void showsTheImageAndHandsItsPathsToEachToolThenTakesTheToolsResultAsInput() throws Exception {
        File image = Editor.store("photo.png", Editor.quadrants(120, 90));
        File output = new File(image.getParentFile(), "photo_edit.jpg");
        EditActivity edit = Editor.startEditor(image, output).get();

        // rows[i] and tools[i] pair each row with the activity it must start; request codes follow
        // this order, 100 for crop up to 500 for beauty.
        int[] rows = {R.id.layout_crop, R.id.layout_filter, R.id.layout_sticker, R.id.layout_paint, R.id.layout_beauty};
        Class<?>[] tools = {FreeCropActivity.class, FilterActivity.class, StickerActivity.class, PaintActivity.class,
                BeautyActivity.class};
        for (int i = 0; i < rows.length; i++) {
            edit.findViewById(rows[i]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
            assertEquals(tools[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(100 * (i + 1), started.requestCode);
            // Each tool gets the editor's own paths unchanged, in getPath() form, not the absolute
            // form.
            assertEquals(image.getPath(), started.intent.getStringExtra("imagePath"));
            assertEquals(output.getPath(), started.intent.getStringExtra("outputPath"));
        }

        // A tool that saved hands back its file; the next tool starts from it.
        try (FileOutputStream out = new FileOutputStream(output)) {
            // A 60x60 JPEG written to the output path is the file a saving tool would leave there.
            Editor.quadrants(60, 60).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent cropIntent = new Intent().setClassName(edit, FreeCropActivity.class.getName());
        // The result carries the absolute output path under cropPath, the key each tool test reads
        // back.
        shadowOf(edit).receiveResult(cropIntent, Activity.RESULT_OK,
                new Intent().putExtra("cropPath", output.getAbsolutePath()));
        Editor.waitFor(() -> edit.editImage.getDrawable() != null);
        edit.findViewById(R.id.layout_filter).performClick();
        // The next tool starts from the returned file as its imagePath, so edits build on each
        // other.
        assertEquals(output.getAbsolutePath(), shadowOf(edit).getNextStartedActivity().getStringExtra("imagePath"));

        // A cancelled tool changes nothing.
        shadowOf(edit).receiveResult(cropIntent, Activity.RESULT_CANCELED, null);
        // A cancelled result with no intent leaves imagePath on the last saved file.
        assertEquals(output.getAbsolutePath(), edit.imagePath);
    }

    @Test
    public void saveReturnsTheOutputPathAndAnnouncesItOnlyOnceAToolWroteIt() throws Exception {
        List<ScanResult> scans = new ArrayList<>();
        // Subscribing before either editor starts records the scans of both.
        EventBusHolder.getInstance().toObservable(ScanResult.class).subscribe(scans::add);
        File image = Editor.store("photo.png", Editor.quadrants(120, 90));
        File output = new File(image.getParentFile(), "photo_edit.jpg");

        EditActivity unedited = Editor.startEditor(image, output).get();
        unedited.findViewById(R.id.txt_save).performClick();
        assertTrue(unedited.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unedited).getResultCode());
        assertEquals(output.getPath(), shadowOf(unedited).getResultIntent().getStringExtra("outputPath"));
        // With no tool having written the output, Save still returns RESULT_OK and outputPath but
        // announces no scan.
        assertTrue(scans.isEmpty());

        // createNewFile returning true also shows the first Save left no file; an existing output
        // file is what makes the second Save announce it.
        assertTrue(output.createNewFile());
        EditActivity edited = Editor.startEditor(image, output).get();
        edited.findViewById(R.id.txt_save).performClick();
        // Asserted without waiting, so the scan must be posted before performClick returns; it
        // carries type 2 and the output file first.
        assertEquals(1, scans.size());
        assertEquals(2, scans.get(0).type);
        assertEquals(output, scans.get(0).files.get(0));
    }

    @Test
    public void backPostsCancelWithTheUnusedOutputPathAndReturnsCanceled() throws Exception {
        List<CancelEvent> cancels = new ArrayList<>();
        EventBusHolder.getInstance().toObservable(CancelEvent.class).subscribe(cancels::add);
        File image = Editor.store("photo.png", Editor.quadrants(120, 90));
        File output = new File(image.getParentFile(), "photo_edit.jpg");
        EditActivity edit = Editor.startEditor(image, output).get();

        edit.findViewById(R.id.img_back).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        // The cancel event names the output path, which no tool wrote and which still does not
        // exist.
        assertEquals(output.getPath(), cancels.get(0).outputPath);
        assertFalse(output.exists());
    }
}
