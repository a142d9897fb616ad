package app.editor2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zallalia.gfzipe.edit.PaintActivity;

public class PaintImageTarget extends f4.c_2 {
    public final PaintActivity activity;

    public PaintImageTarget(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(Drawable drawable) {
    }


    /**
     * Shows the loaded bitmap. Afterwards paintImage and currentBitmap refer to the same bitmap.
     */
    @Override
    public void h(Object resource, g4.b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.paintImage.setImageBitmap(bitmap);
        activity.currentBitmap = bitmap;
    }
}
