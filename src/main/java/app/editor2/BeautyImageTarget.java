/*
 * Glide target for the beauty screen that shows the loaded bitmap in the activity's image view and
 * stores it as currentBitmap, the source BeautySmoothTask copies.
 */
package app.editor2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.zallalia.gfzipe.edit.BeautyActivity;

public class BeautyImageTarget extends CustomTarget<Bitmap> {
    public final BeautyActivity activity;

    public BeautyImageTarget(BeautyActivity activity) {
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
        activity.beautyImage.setImageBitmap(bitmap);
        activity.currentBitmap = bitmap;
    }
}
