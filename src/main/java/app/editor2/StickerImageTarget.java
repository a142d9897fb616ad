package app.editor2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zallalia.gfzipe.edit.StickerActivity;

public class StickerImageTarget extends f4.c_2 {
    public final StickerActivity activity;

    public StickerImageTarget(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(Drawable drawable) {
    }


    /**
     * Keeps the loaded bitmap in activity.bitmap and shows that same bitmap in stickerImage.
     */
    @Override
    public void h(Object resource, g4.b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.bitmap = bitmap;
        activity.stickerImage.setImageBitmap(bitmap);
    }
}
