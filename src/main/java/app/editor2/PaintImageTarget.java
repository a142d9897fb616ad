/*
 * Glide target for the paint screen that shows the loaded bitmap in the activity's paint image
 * view and stores it as currentBitmap.
 */
package app.editor2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.zallalia.gfzipe.edit.PaintActivity;

public class PaintImageTarget extends CustomTarget<Bitmap> {
    public final PaintActivity activity;

    public PaintImageTarget(PaintActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is released on clear; the view and currentBitmap keep the last bitmap.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }


    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.paintImage.setImageBitmap(bitmap);
        activity.currentBitmap = bitmap;
    }
}
