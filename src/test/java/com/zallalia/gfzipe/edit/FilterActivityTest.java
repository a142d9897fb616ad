/*
 * Checks FilterActivity, opened through the editor on a noisy four-tone picture: tapping a filter
 * previews it and Save writes it, each of the twelve filter numbers gives a different look, and
 * Save does nothing until a filter has been applied. One test calls FilterEffectTask directly to
 * compare every filter's raw output without the list or the preview.
 */
package com.zallalia.gfzipe.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.zallalia.gfzipe.R;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.editor2.FilterEffectTask;
import host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.Scanner.class)
public class FilterActivityTest {
    private EditActivity edit;
    private FilterActivity filter;
    private File output;

    @Before
    public void open() throws Exception {
        File image = Editor.store("photo.png", Editor.tones(120, 90));
        output = new File(image.getParentFile(), "photo_edit.jpg");
        edit = Editor.startEditor(image, output).get();
        filter = Editor.openTool(edit, R.id.layout_filter, FilterActivity.class);
        // savedBitmap is the loaded picture the filters work from; nothing is tapped before it is
        // set.
        Editor.waitFor(() -> filter.savedBitmap != null);
    }

    @Test
    public void tappingSepiaShowsItAndSaveWritesTheSepiaPicture() throws Exception {
        assertEquals(12, filter.filterAdapter.getItemCount());
        // Item 7 may be off screen, so the list is scrolled and the looper run until its holder is
        // bound.
        filter.filterRecycler.scrollToPosition(7);
        Editor.waitFor(() -> filter.filterRecycler.findViewHolderForAdapterPosition(7) != null);
        android.view.View item = filter.filterRecycler.findViewHolderForAdapterPosition(7).itemView;
        assertEquals("Sepia", ((TextView) item.findViewById(R.id.filter_name)).getText().toString());
        item.findViewById(R.id.filter_image).performClick();
        // The filter runs asynchronously; filteredBitmap is set when its result is ready.
        Editor.waitFor(() -> filter.filteredBitmap != null);
        assertTrue(filter.filterImage.getDrawable() != null);

        filter.findViewById(R.id.img_save).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(output.getAbsolutePath(), shadowOf(filter).getResultIntent().getStringExtra("cropPath"));
        Bitmap saved = Editor.read(output);
        // The four points are the quadrant centres of the 120x90 picture.
        for (int[] at : new int[][]{{30, 22}, {90, 22}, {30, 67}, {90, 67}}) {
            int p = saved.getPixel(at[0], at[1]);
            // Sepia must come out warm in every quadrant: red at least green and green at least
            // blue, each within 3, and red more than 10 above blue.
            assertTrue(Color.red(p) + 3 >= Color.green(p) && Color.green(p) + 3 >= Color.blue(p) && Color.red(p) > Color.blue(p) + 10);
        }
        Editor.returnResult(edit, filter);
        assertEquals(output.getAbsolutePath(), edit.imagePath);
    }

    @Test
    public void eachFilterNumberPicksItsOwnFilter() {
        Set<String> looks = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            // call() runs the filter on the calling thread and must return a picture at the source
            // width of 120.
            Bitmap b = (Bitmap) new FilterEffectTask(filter, i).call();
            assertEquals(120, b.getWidth());
            // The hex codes of the four quadrant centres form a fingerprint; twelve distinct
            // fingerprints show that no two numbers give the same filter.
            String look = "";
            for (int[] at : new int[][]{{30, 22}, {90, 22}, {30, 67}, {90, 67}}) {
                int p = b.getPixel(at[0], at[1]);
                look += Integer.toHexString(p) + " ";
                // Filter 0 must leave the picture as loaded, up to 565 rounding: steps of 8 for
                // red and blue, 4 for green.
                if (i == 0) {
                    // The filters get an RGB_565 copy: 5 or 6 bits a channel.
                    int q = filter.savedBitmap.getPixel(at[0], at[1]);
                    assertEquals(Color.red(q), Color.red(p), 8);
                    assertEquals(Color.green(q), Color.green(p), 4);
                    assertEquals(Color.blue(q), Color.blue(p), 8);
                } else if (i == 6) {
                    // Filter 6 must give grey, all three channels equal.
                    assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p));
                } else if (i == 8) {
                    // Filter 8 must put blue above red at every point.
                    assertTrue(Color.blue(p) > Color.red(p));
                }
            }
            looks.add(look);
        }
        assertEquals(12, looks.size());
    }

    @Test
    public void closeOrSaveBeforeAnyFilterReturnsNoPicture() {
        filter.findViewById(R.id.img_save).performClick();
        // Save before any filter neither finishes the screen nor sets a result.
        assertFalse(filter.isFinishing());
        assertEquals(null, shadowOf(filter).getResultIntent());

        filter.findViewById(R.id.img_close).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
    }
}
