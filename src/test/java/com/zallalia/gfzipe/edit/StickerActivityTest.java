/*
 * Tests StickerActivity through the editor: picking a category and a sticker, moving it and saving
 * it into the picture, a save to a path that cannot be written, the handles for resize, rotate and
 * delete, selection by tapping, and Back stepping from a sticker list to the categories before
 * leaving. Sticker geometry comes from the StickerItem boxes: bottomRightBox keeps its centre as
 * the sticker grows and is tapped and dragged as the sticker's body, bottomLeftBox is dragged to
 * resize and rotate, and topRightBox is tapped to delete. Every test starts from the picture and
 * the category list that open() waits for.
 */
package com.zallalia.gfzipe.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.zallalia.gfzipe.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.editor2.StickerItem;
import host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.Scanner.class)
public class StickerActivityTest {
    /**
     * Colour expected at the centre of the first Animal sticker in the saved picture.
     */
    private static final int ANIMAL_1 = Color.rgb(0x8D, 0x6E, 0x63);
    private EditActivity edit;
    private StickerActivity sticker;
    private File output;

    @Before
    public void open() throws Exception {
        File image = Editor.store("photo.png", Editor.quadrants(120, 90));
        output = new File(image.getParentFile(), "photo_edit.jpg");
        edit = Editor.startEditor(image, output).get();
        sticker = Editor.openTool(edit, R.id.layout_sticker, StickerActivity.class);
        // Tests begin once the picture is loaded and the first category row is bound.
        Editor.waitFor(() -> sticker.bitmap != null && sticker.stickersList.findViewHolderForAdapterPosition(0) != null);
    }

    /** Opens the first category (Animal) and taps its first sticker; returns the added sticker. */
    private StickerItem addAnimalSticker() throws Exception {
        // Seven category rows; tapping the first swaps that list for its two stickers and sets the
        // title to the category.
        assertEquals(7, sticker.stickersList.getAdapter().getItemCount());
        sticker.stickersList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, sticker.stickerTypeList.getVisibility());
        assertEquals(View.GONE, sticker.stickersList.getVisibility());
        assertEquals("Animal", sticker.themeNameText.getText().toString());
        assertEquals(2, sticker.typeAdapter.getItemCount());
        Editor.waitFor(() -> sticker.stickerTypeList.findViewHolderForAdapterPosition(0) != null);
        // Tapping a sticker's image adds it to stickerView.stickers, a map, so its only value is
        // the new sticker.
        sticker.stickerTypeList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        assertEquals(1, sticker.stickerView.stickers.size());
        return sticker.stickerView.stickers.values().iterator().next();
    }

    @Test
    public void addedStickerMovedToTheTopLeftIsDrawnThereInTheSavedPicture() throws Exception {
        StickerItem item = addAnimalSticker();
        // The picture (120x90) is shown 320x240, centred: its top-left corner is at y = top.
        float top = (sticker.stickerView.getHeight() - 240) / 2f;
        // The view is 320 wide, so (80, top + 60) is picture pixel (30, 22.5): the body is dragged
        // until its centre lands there.
        Editor.drag(sticker.stickerView, item.bottomRightBox.centerX(), item.bottomRightBox.centerY(), 80, top + 60);
        sticker.findViewById(R.id.img_save).performClick();
        // Drawing the stickers into the picture is awaited; the screen finishes once the file is
        // written.
        Editor.waitFor(sticker::isFinishing);

        assertEquals(output.getAbsolutePath(), shadowOf(sticker).getResultIntent().getStringExtra("cropPath"));
        Bitmap saved = Editor.read(output);
        // The file is saved at the source size of 120 wide, not at the shown 320.
        assertEquals(120, saved.getWidth());
        Editor.assertNear(ANIMAL_1, saved.getPixel(30, 22));
        // (10, 40) lies outside the sticker and keeps the red quadrant; (90, 67) stays yellow.
        Editor.assertNear(Color.RED, saved.getPixel(10, 40));
        Editor.assertNear(Color.YELLOW, saved.getPixel(90, 67));
        Editor.returnResult(edit, sticker);
        assertEquals(output.getAbsolutePath(), edit.imagePath);
    }

    @Test
    public void aFailedSaveShowsTheErrorAndKeepsTheStickers() throws Exception {
        addAnimalSticker();
        // The output now points into a directory that does not exist, so writing the file fails.
        sticker.outputPath = new File(output.getParentFile(), "missing/photo_edit.jpg").getPath();
        sticker.findViewById(R.id.img_save).performClick();
        Editor.waitFor(() -> ShadowToast.getLatestToast() != null);
        // A failed save shows save_error_msg, keeps the sticker and leaves the screen open.
        assertEquals(sticker.getString(R.string.save_error_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(1, sticker.stickerView.stickers.size());
        assertFalse(sticker.isFinishing());
    }

    @Test
    public void handlesResizeRotateAndDeleteAndATapBesideDeselects() throws Exception {
        StickerItem item = addAnimalSticker();
        // cx, cy is the body's centre, the pivot for the checks below; width is the body's size
        // before resizing.
        float cx = item.bottomRightBox.centerX(), cy = item.bottomRightBox.centerY();
        float width = item.bottomRightBox.width();
        float hx = item.bottomLeftBox.centerX(), hy = item.bottomLeftBox.centerY();

        // The bottom-right handle dragged outwards grows the sticker, dragged round turns it.
        Editor.drag(sticker.stickerView, hx, hy, hx + 30, hy + 30);
        // Growing keeps the body's centre within half a pixel.
        assertTrue(item.bottomRightBox.width() > width);
        assertEquals(cx, item.bottomRightBox.centerX(), 0.5f);
        // The handle moved with the resize, so its position is read again.
        hx = item.bottomLeftBox.centerX();
        hy = item.bottomLeftBox.centerY();
        // The target is the handle's offset from the centre turned a quarter, (dx, dy) to (dy,
        // -dx), at the same distance, so the drag turns the sticker; rotation must end at least a
        // degree away from 0.
        Editor.drag(sticker.stickerView, hx, hy, cx + (hy - cy), cy - (hx - cx));
        assertNotEquals(0, item.rotation, 1f);

        // A tap beside it deselects it; a tap on it selects it again, and a tap on its delete
        // handle removes it.
        assertTrue(item.selected);
        // A one-point drag is a tap; (5, 5) in the corner is off the sticker.
        Editor.drag(sticker.stickerView, 5, 5);
        assertFalse(item.selected);
        Editor.drag(sticker.stickerView, cx, cy);
        assertTrue(item.selected);
        // Tapping the delete handle of the selected sticker removes it.
        Editor.drag(sticker.stickerView, item.topRightBox.centerX(), item.topRightBox.centerY());
        assertTrue(sticker.stickerView.stickers.isEmpty());
    }

    @Test
    public void aTapBesideANewStickerDeselectsItAndItsHiddenDeleteHandleKeepsIt() throws Exception {
        StickerItem item = addAnimalSticker();
        // The sticker is selected as soon as it is added, so this tap is what deselects it.
        Editor.drag(sticker.stickerView, 5, 5);
        assertFalse(item.selected);
        // While deselected, the delete handle does not act and the sticker stays.
        Editor.drag(sticker.stickerView, item.topRightBox.centerX(), item.topRightBox.centerY());
        assertEquals(1, sticker.stickerView.stickers.size());
    }

    @Test
    public void backFromAStickerListReturnsToTheCategoriesThenLeavesWithoutAResult() throws Exception {
        // Only a category is opened; no sticker is added.
        sticker.stickersList.findViewHolderForAdapterPosition(0).itemView.performClick();
        sticker.findViewById(R.id.img_close).performClick();
        // The first close returns to the category list and its title without finishing.
        assertEquals(View.VISIBLE, sticker.stickersList.getVisibility());
        assertEquals("Stickers", sticker.themeNameText.getText().toString());
        assertFalse(sticker.isFinishing());

        sticker.findViewById(R.id.img_close).performClick();
        // Leaving from the categories returns RESULT_CANCELED and leaves the output unwritten.
        assertTrue(sticker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sticker).getResultCode());
        assertFalse(output.exists());
    }
}
