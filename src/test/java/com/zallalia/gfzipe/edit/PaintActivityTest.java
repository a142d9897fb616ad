/*
 * Tests PaintActivity through the editor on the four-colour picture: a stroke in a colour picked
 * from the palette dialog reaches the saved file, the palette lays out six square swatches a row,
 * the eraser restores the picture under a stroke, and Close discards strokes. Strokes are dragged
 * across paintView in view coordinates; with the picture shown at 320x240 each picture pixel spans
 * 8/3 view pixels, which maps the points checked. save() waits because the screen finishes only
 * after saving.
 */
package com.zallalia.gfzipe.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import dialogs.ColorPickerDialog;
import host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.Scanner.class)
public class PaintActivityTest {
    /**
     * The palette dialog is looked up in the fragment manager by its simple class name used as
     * tag.
     */
    private static final String PALETTE = ColorPickerDialog.class.getSimpleName();
    private EditActivity edit;
    private PaintActivity paint;
    private File output;
    private float middle;

    @Before
    public void open() throws Exception {
        File image = Editor.store("photo.png", Editor.quadrants(120, 90));
        output = new File(image.getParentFile(), "photo_edit.jpg");
        edit = Editor.startEditor(image, output).get();
        paint = Editor.openTool(edit, R.id.layout_paint, PaintActivity.class);
        // Strokes are only dragged once both the picture and the paint layer from getPaintBit are
        // ready.
        Editor.waitFor(() -> paint.currentBitmap != null && paint.paintView.getPaintBit() != null);
        // The picture (120x90) is shown 320x240, centred: y = middle is its row 45.
        middle = paint.paintView.getHeight() / 2f;
    }

    private Bitmap save() throws Exception {
        paint.findViewById(R.id.img_save).performClick();
        Editor.waitFor(paint::isFinishing);
        assertEquals(output.getAbsolutePath(), shadowOf(paint).getResultIntent().getStringExtra("cropPath"));
        return Editor.read(output);
    }

    @Test
    public void strokeOfThePickedColourIsDrawnIntoTheSavedPicture() throws Exception {
        paint.findViewById(R.id.paint_color).performClick();
        // The dialog is added through the fragment manager, so the looper is run until it is
        // attached.
        Editor.waitFor(() -> paint.getSupportFragmentManager().findFragmentByTag(PALETTE) != null);
        ColorPickerDialog dialog = (ColorPickerDialog) paint.getSupportFragmentManager().findFragmentByTag(PALETTE);
        RecyclerView palette = dialog.getDialog().findViewById(R.id.color_picker_recycler);
        // The holder of swatch 11 must be bound before it can be tapped.
        Editor.waitFor(() -> palette.findViewHolderForAdapterPosition(11) != null);
        assertEquals(22, palette.getAdapter().getItemCount());
        palette.findViewHolderForAdapterPosition(11).itemView.performClick();
        int blue = Color.parseColor("#0067A5");
        // Tapping a swatch sets brushColor at once; the dialog then closes itself, which is
        // awaited before drawing.
        assertEquals(blue, paint.brushColor);
        Editor.waitFor(() -> paint.getSupportFragmentManager().findFragmentByTag(PALETTE) == null);

        // The horizontal stroke runs along picture row 45, the first row of the bottom quadrants.
        Editor.drag(paint.paintView, 40, middle, 160, middle, 280, middle);
        Bitmap saved = save();
        // (60, 45) lies on the stroke; (30, 10) is well above it and keeps the top-left quadrant's
        // red.
        Editor.assertNear(blue, saved.getPixel(60, 45));
        Editor.assertNear(Color.RED, saved.getPixel(30, 10));
        Editor.returnResult(edit, paint);
        assertEquals(output.getAbsolutePath(), edit.imagePath);
    }

    @Test
    public void thePaletteShowsSixTappableSquaresARow() throws Exception {
        paint.findViewById(R.id.paint_color).performClick();
        Editor.waitFor(() -> paint.getSupportFragmentManager().findFragmentByTag(PALETTE) != null);
        RecyclerView palette = ((ColorPickerDialog) paint.getSupportFragmentManager().findFragmentByTag(PALETTE))
                .getDialog().findViewById(R.id.color_picker_recycler);
        Editor.waitFor(() -> palette.findViewHolderForAdapterPosition(6) != null);
        View swatch = palette.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.color_picker_view);
        assertEquals(swatch.getHeight(), swatch.getWidth());
        // Swatches must be square and at least 40 dp wide.
        assertTrue(swatch.getWidth() >= 40 * paint.getResources().getDisplayMetrics().density);
        int top = palette.findViewHolderForAdapterPosition(0).itemView.getTop();
        // Items 0 and 5 share a row and item 6 starts the next one, so a row holds six.
        assertEquals(top, palette.findViewHolderForAdapterPosition(5).itemView.getTop());
        assertTrue(palette.findViewHolderForAdapterPosition(6).itemView.getTop() > top);
    }

    @Test
    public void eraserWipesTheStrokeBackToThePicture() throws Exception {
        // 30 view pixels are 11.25 picture rows, so middle - 30 puts the stroke near row 34 of the
        // saved file.
        Editor.drag(paint.paintView, 40, middle - 30, 280, middle - 30);
        paint.findViewById(R.id.paint_eraser).performClick();
        // The eraser retraces only the left part, view x 40 to 160.
        Editor.drag(paint.paintView, 40, middle - 30, 160, middle - 30);
        Bitmap saved = save();
        // Under the erased part the red picture returns; the unerased part at x 90 keeps
        // brushColor, left at its default since no colour was picked.
        Editor.assertNear(Color.RED, saved.getPixel(30, 34));
        Editor.assertNear(paint.brushColor, saved.getPixel(90, 34));
    }

    @Test
    public void backLeavesWithoutAResultAndWritesNothing() {
        // A stroke is drawn first so that Close has an unsaved change to drop.
        Editor.drag(paint.paintView, 40, middle, 280, middle);
        paint.findViewById(R.id.img_close).performClick();
        assertTrue(paint.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(paint).getResultCode());
        assertFalse(output.exists());
    }
}
