/*
 * RxJava consumer that shows a new filter result and stores it as both cachedBitmap and
 * filteredBitmap, recycling the previous cached bitmap so only one result is kept.
 */
package app.editor2;

import android.graphics.Bitmap;

import com.zallalia.gfzipe.edit.FilterActivity;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public class FilterImageSetter implements Consumer {
    public final FilterActivity activity;

    public FilterImageSetter(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) {
        Bitmap bitmap = (Bitmap) object;
        FilterActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // A null result leaves the displayed image and both fields unchanged.
        if (bitmap != null) {
            if (activity.cachedBitmap == null || activity.cachedBitmap.isRecycled()) {
                activity.cachedBitmap = bitmap;
                activity.filterImage.setImageBitmap(activity.cachedBitmap);
                activity.filteredBitmap = activity.cachedBitmap;
            } else {
                // The old bitmap is recycled before the view gets the new one; it must not be
                // drawn or read after this.
                activity.cachedBitmap.recycle();
                activity.cachedBitmap = bitmap;
                activity.filterImage.setImageBitmap(activity.cachedBitmap);
                activity.filteredBitmap = activity.cachedBitmap;
            }
        }
    }
}
