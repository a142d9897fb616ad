package app.gallery.helpers;

import android.view.View;

import com.zallalia.gfzipe.Gallery.activity.GalleryMainActivity2;

/**
 * Forwards every click to GalleryMainActivity2._lambda$setClickListeners$1$GalleryMainActivity2,
 * passing the clicked view.
 */
public class GalleryClickListener1 implements View.OnClickListener {
    public final GalleryMainActivity2 activity;

    public GalleryClickListener1(GalleryMainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity._lambda$setClickListeners$1$GalleryMainActivity2(view);
    }
}
