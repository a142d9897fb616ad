/*
 * Background task that builds a smoothed and whitened copy of the activity's currentBitmap and
 * leaves the original untouched. Both strengths are fixed at construction, so slider moves after
 * scheduling do not change a running job.
 */
package app.editor2;

import android.graphics.Bitmap;

import com.zallalia.gfzipe.edit.BeautyActivity;

import iamutkarshtiwari.github.io.ananas.editimage.fliter.PhotoProcessing;

import java.util.Objects;
import java.util.concurrent.Callable;

public class BeautySmoothTask implements Callable {

    public final BeautyActivity activity;
    public final int smoothness;
    public final int whiteness;

    public BeautySmoothTask(BeautyActivity activity, int smoothness, int whiteness) {
        this.activity = activity;
        this.smoothness = smoothness;
        this.whiteness = whiteness;
    }

    @Override
    public final Object call() {
        BeautyActivity activity = this.activity;
        int smoothness = this.smoothness;
        int whiteness = this.whiteness;
        Objects.requireNonNull(activity);
        Bitmap bitmap = null;
        try {
            // The ARGB_8888 mutable copy gives the native filter a writable buffer, and the filter
            // then works on the bitmap in place.
            Bitmap bm = activity.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmap = Bitmap.createBitmap(bm);
            PhotoProcessing.handleSmoothAndWhiteSkin(bitmap, smoothness, whiteness);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }
}
