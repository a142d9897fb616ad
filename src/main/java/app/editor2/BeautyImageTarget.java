package app.editor2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zallalia.gfzipe.edit.BeautyActivity;

public class BeautyImageTarget extends f4.c_2 {
    public final BeautyActivity activity;

    public BeautyImageTarget(BeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(Drawable drawable) {
    }


    /**
     * Shows the loaded bitmap and keeps it as currentBitmap, the source that BeautySmoothTask
     * copies.
     */
    @Override
    public void h(Object resource, g4.b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.beautyImage.setImageBitmap(bitmap);
        activity.currentBitmap = bitmap;
    }
}
