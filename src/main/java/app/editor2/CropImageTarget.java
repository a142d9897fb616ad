/*
 * Glide target for the crop screen that shows the loaded bitmap in the activity's crop view and
 * stores the same bitmap as croppedBitmap.
 */
package app.editor2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.zallalia.gfzipe.edit.CropActivity;

public class CropImageTarget extends CustomTarget<Bitmap> {
    public final CropActivity activity;

    public CropImageTarget(CropActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is released on clear; the crop view and croppedBitmap keep the last bitmap.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }


    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.cropView.setImageBitmap(bitmap);
        activity.croppedBitmap = bitmap;
    }
}
