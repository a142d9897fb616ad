package app.editor2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zallalia.gfzipe.edit.FilterActivity;

public class FilterImageTarget extends f4.c_2 {
    public final FilterActivity activity;

    public FilterImageTarget(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(Drawable drawable) {
    }


    /**
     * The loaded bitmap becomes savedBitmap, the source that FilterEffectTask copies for every
     * filter run.
     */
    @Override
    public void h(Object resource, g4.b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.filterImage.setImageBitmap(bitmap);
        activity.savedBitmap = bitmap;
    }
}
