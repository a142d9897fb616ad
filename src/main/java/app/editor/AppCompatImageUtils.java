/*
 * Loads a drawable resource through the context's resources and sets it on the given
 * AppCompatImageView, replacing its current image.
 */
package app.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

public final class AppCompatImageUtils {

  public static void setImageDrawableFromResource(Context context, int resId, AppCompatImageView imageView) {
    Drawable drawable = context.getResources().getDrawable(resId);
    imageView.setImageDrawable(drawable);
  }
}
