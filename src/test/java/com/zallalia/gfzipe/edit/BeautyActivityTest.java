/*
 * Runs the beauty tool on a 120x90 noisy four-tone picture and checks what its two seek bars show,
 * what Save writes to the editor's output path, and that Close writes nothing. open() reaches
 * BeautyActivity through EditActivity's beauty row, so a saved result can be handed back to the
 * same editor. The grain and brightness helpers read only green, since tones() adds the same noise
 * to all three channels.
 */
package com.zallalia.gfzipe.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.SeekBar;

import com.zallalia.gfzipe.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.Scanner.class)
public class BeautyActivityTest {
    private EditActivity edit;
    private BeautyActivity beauty;
    private Bitmap input;
    private File output;

    @Before
    public void open() throws Exception {
        // tones() seeds its noise with a fixed value, so every run gets the same input and the
        // ratios below stay stable.
        input = Editor.tones(120, 90);
        File image = Editor.store("photo.png", input);
        output = new File(image.getParentFile(), "photo_edit.jpg");
        edit = Editor.startEditor(image, output).get();
        beauty = Editor.openTool(edit, R.id.layout_beauty, BeautyActivity.class);
        // The picture loads asynchronously; the bars are only moved once currentBitmap is set.
        Editor.waitFor(() -> beauty.currentBitmap != null);
    }

    /** The user drags the bar to the level and lets go. */
    private void slide(SeekBar bar, int level) {
        bar.setProgress(level);
        // setProgress from code fires no touch callbacks, so the stop callback is called by hand,
        // as a finished drag would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private Bitmap save() {
        beauty.findViewById(R.id.img_save).performClick();
        assertTrue(beauty.isFinishing());
        assertEquals(output.getAbsolutePath(), shadowOf(beauty).getResultIntent().getStringExtra("cropPath"));
        return Editor.read(output);
    }

    /** Mean difference of neighbouring pixels in the top-left quadrant: the grain. */
    private static double grain(Bitmap b) {
        double sum = 0;
        // Rows 5..39 and pairs up to column 55 stay inside the 60x45 top-left quadrant and clear
        // of its edges, so only noise is measured; the base green there is 90, so the ±24 noise
        // spans 66..114 without clipping.
        for (int y = 5; y < 40; y++) {
            for (int x = 5; x < 55; x++) {
                sum += Math.abs(Color.green(b.getPixel(x, y)) - Color.green(b.getPixel(x + 1, y)));
            }
        }
        return sum / (35 * 50);
    }

    private static double brightness(Bitmap b) {
        double sum = 0;
        // Every third pixel each way gives 40x30 = 1200 samples at 120x90; sums are only compared
        // between same-sized pictures.
        for (int y = 0; y < b.getHeight(); y += 3) {
            for (int x = 0; x < b.getWidth(); x += 3) {
                sum += Color.green(b.getPixel(x, y));
            }
        }
        return sum;
    }

    @Test
    public void smoothingShowsAndSavesTheGrainSmoothedAway() throws Exception {
        slide(beauty.smoothBar, 5);
        Editor.waitFor(() -> beauty.resultBitmap != null);
        assertSame(beauty.resultBitmap, ((BitmapDrawable) beauty.beautyImage.getDrawable()).getBitmap());

        Bitmap saved = save();
        // (30, 22) is the centre of the top-left quadrant, where smoothing must bring back the
        // quadrant's base colour.
        assertTrue(grain(saved) < grain(input) / 3);
        Editor.assertNear(Color.rgb(180, 90, 60), saved.getPixel(30, 22));
        // Delivering the tool's result code and intent makes the editor take the saved file as its
        // image.
        Editor.returnResult(edit, beauty);
        assertEquals(output.getAbsolutePath(), edit.imagePath);
    }

    @Test
    public void whiteningBrightensAndBothBarsAtZeroKeepThePicture() throws Exception {
        slide(beauty.whiteBar, 3);
        Editor.waitFor(() -> beauty.resultBitmap != null);
        // Level 3 must raise the sampled green by more than a fifth.
        assertTrue(brightness(beauty.resultBitmap) > brightness(input) * 1.2);

        // The smooth bar was never moved, so with whitening back at zero no result is kept and the
        // loaded bitmap is shown again.
        slide(beauty.whiteBar, 0);
        assertNull(beauty.resultBitmap);
        assertSame(beauty.currentBitmap, ((BitmapDrawable) beauty.beautyImage.getDrawable()).getBitmap());
        Bitmap saved = save();
        // The saved picture matches the input at the top-left and bottom-right quadrant centres.
        Editor.assertNear(input.getPixel(30, 22), saved.getPixel(30, 22));
        Editor.assertNear(input.getPixel(90, 67), saved.getPixel(90, 67));
    }

    @Test
    public void closeLeavesWithoutAResultAndWritesNothing() {
        beauty.findViewById(R.id.img_close).performClick();
        assertTrue(beauty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(beauty).getResultCode());
        assertFalse(output.exists());
    }
}
