/*
 * Callable that returns the crop view's cropped bitmap. It reads the view when run, not when
 * constructed.
 */
package app.editor2;

import com.zallalia.gfzipe.edit.CropActivity;

import java.util.concurrent.Callable;

public class CropResultTask implements Callable {
    public final CropActivity activity;

    public CropResultTask(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call() {
        return this.activity.cropView.getCroppedBitmap();
    }

}
