/*
 * Sets an ImageView's image to the drawable with id resId, read through the given context's
 * resources on every call.
 */
package app.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageUtils {

  public static void setImageDrawableFromResource(Context context, int resId, ImageView imageView) {
    Drawable drawable = context.getResources().getDrawable(resId);
    imageView.setImageDrawable(drawable);
  }
}
