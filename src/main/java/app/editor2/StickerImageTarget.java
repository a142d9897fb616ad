/*
 * Glide target for the sticker screen that stores the loaded bitmap in the activity's bitmap field
 * and shows it in the sticker image view.
 */
package app.editor2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.zallalia.gfzipe.edit.StickerActivity;

public class StickerImageTarget extends CustomTarget<Bitmap> {
    public final StickerActivity activity;

    public StickerImageTarget(StickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is released on clear; the field and view keep the last bitmap.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }


    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.bitmap = bitmap;
        activity.stickerImage.setImageBitmap(bitmap);
    }
}
