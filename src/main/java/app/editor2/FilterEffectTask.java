/*
 * Callable that runs PhotoProcessing.filterPhoto on a copy of the activity's savedBitmap and
 * returns its result, leaving savedBitmap unchanged.
 */
package app.editor2;

import android.graphics.Bitmap;

import com.zallalia.gfzipe.edit.FilterActivity;

import iamutkarshtiwari.github.io.ananas.editimage.fliter.PhotoProcessing;

import java.util.concurrent.Callable;

public class FilterEffectTask implements Callable {
    public final FilterActivity activity;
    public final int intensity;

    public FilterEffectTask(FilterActivity activity, int intensity) {
        this.activity = activity;
        this.intensity = intensity;
    }

    @Override
    public final Object call() {
        FilterActivity activity = this.activity;
        int intensity = this.intensity;
        // Converting to RGB_565 drops any alpha channel before filtering; intensity is passed
        // through unchanged.
        return PhotoProcessing.filterPhoto(
                Bitmap.createBitmap(
                        activity.savedBitmap.copy(Bitmap.Config.RGB_565, true)), intensity
        );
    }

}
