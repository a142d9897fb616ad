/*
 * Glide target for the filter screen that shows the loaded bitmap and stores it as savedBitmap,
 * the unfiltered source each FilterEffectTask copies.
 */
package app.editor2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.zallalia.gfzipe.edit.FilterActivity;

public class FilterImageTarget extends CustomTarget<Bitmap> {
    public final FilterActivity activity;

    public FilterImageTarget(FilterActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is released on clear; the view and savedBitmap keep the last bitmap.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }


    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.filterImage.setImageBitmap(bitmap);
        activity.savedBitmap = bitmap;
    }
}
