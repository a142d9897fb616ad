package app.editor2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zallalia.gfzipe.edit.CropActivity;

public class CropImageTarget extends f4.c_2 {
    public final CropActivity activity;

    public CropImageTarget(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(Drawable drawable) {
    }


    /**
     * Shows the loaded bitmap in the crop view and keeps it as croppedBitmap.
     */
    @Override
    public void h(Object resource, g4.b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.cropView.setImageBitmap(bitmap);
        activity.croppedBitmap = bitmap;
    }
}
