/*
 * Exercises FreeCropActivity, reached through the editor's crop row on the four-colour picture:
 * ratio chips, dragging the frame, rotation, saving through Next, and leaving through Back or from
 * a picture that cannot be decoded. getCroppedBitmap is read straight from the crop view to check
 * ratios and corner colours without saving. All tests but the broken-picture one start from the
 * loaded state open() waits for.
 */
package com.zallalia.gfzipe.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.zallalia.gfzipe.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.Scanner.class)
public class FreeCropActivityTest {
    private EditActivity edit;
    private FreeCropActivity crop;
    private File output;

    @Before
    public void open() throws Exception {
        File image = Editor.store("photo.png", Editor.quadrants(120, 90));
        output = new File(image.getParentFile(), "photo_edit.jpg");
        edit = Editor.startEditor(image, output).get();
        crop = Editor.openTool(edit, R.id.layout_crop, FreeCropActivity.class);
        // The picture is fitted to the frame (320x240 here), then the crop view is sized to it.
        Editor.waitFor(() -> crop.progressBar.getVisibility() == View.GONE && crop.cropImageView.getWidth() == 360);
    }

    @Test
    public void squareChipCropsASquareThatIsSavedAndBecomesTheEditorsImage() throws Exception {
        crop.findViewById(R.id.lll_1_1).performClick();
        crop.findViewById(R.id.tool_next).performClick();

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(output.getAbsolutePath(), shadowOf(crop).getResultIntent().getStringExtra("cropPath"));
        Bitmap saved = Editor.read(output);
        // 240 is the height of the 320x240 fitted picture, so the square is cut at the fitted
        // size, not at the 120x90 of the file.
        assertEquals(240, saved.getWidth());
        assertEquals(240, saved.getHeight());
        Editor.returnResult(edit, crop);
        assertEquals(output.getAbsolutePath(), edit.imagePath);
    }

    @Test
    public void eachRatioChipKeepsItsRatioAlsoWhenTheFrameIsDragged() {
        int[] chips = {R.id.lll_free, R.id.lll_Original, R.id.lll_1_1, R.id.lll_3_4, R.id.lll_4_3, R.id.lll_4_6,
                R.id.lll_6_4, R.id.lll_9_16, R.id.lll_16_9};
        // The picture is 4:3 and the free frame starts over all of it, so free and Original both
        // give 4/3.
        float[] ratios = {4 / 3f, 4 / 3f, 1, 3 / 4f, 4 / 3f, 4 / 6f, 6 / 4f, 9 / 16f, 16 / 9f};
        for (int i = 0; i < chips.length; i++) {
            crop.findViewById(chips[i]).performClick();
            Bitmap cropped = crop.cropImageView.getCroppedBitmap();
            // A tolerance of 0.02 allows for the frame being rounded to whole pixels.
            assertEquals(ratios[i], cropped.getWidth() / (float) cropped.getHeight(), 0.02f);
        }
        // 16:9 is chosen: dragging its bottom-right corner up and in shrinks the frame, still 16:9.
        Bitmap before = crop.cropImageView.getCroppedBitmap();
        // (340, 230) is the corner of a full-width 16:9 frame: 20 px in from the 360 px view's
        // right edge, and 20 + 30 + 180 down for a 320x180 frame centred in the 240 px picture
        // with the same 20 px above it.
        Editor.drag(crop.cropImageView, 340, 230, 300, 200, 250, 180);
        Bitmap dragged = crop.cropImageView.getCroppedBitmap();
        assertTrue(dragged.getWidth() < before.getWidth());
        assertEquals(16 / 9f, dragged.getWidth() / (float) dragged.getHeight(), 0.02f);
    }

    @Test
    public void rotateButtonsTurnThePictureClockwiseAndBack() {
        crop.findViewById(R.id.buttonRotateRight).performClick();
        Bitmap right = crop.cropImageView.getCroppedBitmap();
        // A clockwise quarter turn makes the 4:3 picture taller than wide and brings the blue
        // bottom-left quadrant to the top-left corner.
        assertTrue(right.getHeight() > right.getWidth());
        assertEquals(Color.BLUE, right.getPixel(5, 5));

        crop.findViewById(R.id.buttonRotateLeft).performClick();
        // One left turn undoes it, so red is back; a second left turn brings the green top-right
        // quadrant to the top-left corner.
        assertEquals(Color.RED, crop.cropImageView.getCroppedBitmap().getPixel(5, 5));
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        assertEquals(Color.GREEN, crop.cropImageView.getCroppedBitmap().getPixel(5, 5));
    }

    @Test
    public void nextOnAPictureThatDoesNotDecodeKeepsTheScreenOpen() throws Exception {
        File broken = new File(output.getParentFile(), "broken.jpg");
        // These bytes are no image, so decoding fails.
        Files.write(broken.toPath(), "not a picture".getBytes());
        Intent intent = new Intent().putExtra("imagePath", broken.getPath()).putExtra("outputPath", output.getPath());
        // Built directly rather than through the editor, and Next is tapped at once.
        FreeCropActivity other = Robolectric.buildActivity(FreeCropActivity.class, intent).setup().get();
        other.findViewById(R.id.tool_next).performClick();
        assertFalse(other.isFinishing());
        // The screen stays open and nothing is written to the output.
        assertFalse(output.exists());
    }

    @Test
    public void backLeavesWithoutAResultAndWritesNothing() {
        crop.findViewById(R.id.tool_back).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertFalse(output.exists());
    }
}
