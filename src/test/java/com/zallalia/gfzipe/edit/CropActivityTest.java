/*
 * Opens CropActivity directly with image and output paths, drags the frame's top-left corner to
 * the picture's centre, and checks that Save returns RESULT_OK with the output path and writes the
 * bottom-right quarter.
 */
package com.zallalia.gfzipe.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.zallalia.gfzipe.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @Test
    public void frameDraggedToTheBottomRightQuarterSavesThatQuarter() throws Exception {
        File image = Editor.store("photo.png", Editor.quadrants(120, 90));
        File output = new File(image.getParentFile(), "photo_crop.jpg");
        Intent intent = new Intent().putExtra("imagePath", image.getPath()).putExtra("outputPath", output.getPath());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // croppedBitmap is set once the picture has loaded; the frame is only dragged after that.
        Editor.waitFor(() -> crop.croppedBitmap != null);

        // The picture is fitted with a 20 px margin: 280x210 here, centred; the frame covers it.
        float left = (crop.cropView.getWidth() - 280) / 2f, top = (crop.cropView.getHeight() - 210) / 2f;
        // Moving the corner by 140x105, half of the shown 280x210, leaves only the bottom-right
        // quarter inside the frame.
        Editor.drag(crop.cropView, left, top, left + 140, top + 105);
        crop.findViewById(R.id.img_save).performClick();

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(output.getAbsolutePath(), shadowOf(crop).getResultIntent().getStringExtra("cropPath"));
        Bitmap saved = Editor.read(output);
        // Half of the 120x90 source is 60x45; the delta of 1 allows for rounding.
        assertEquals(60, saved.getWidth(), 1);
        assertEquals(45, saved.getHeight(), 1);
        // (30, 22) is the centre of the saved quarter, which quadrants() paints yellow.
        Editor.assertNear(Color.YELLOW, saved.getPixel(30, 22));
    }
}
