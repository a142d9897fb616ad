/*
 * Holds a final reference to GalleryMainActivity2, so any view that keeps this listener also keeps
 * the activity reachable for as long as the listener lives.
 */
package app.gallery.helpers;

import android.view.View;

import com.zallalia.gfzipe.Gallery.activity.GalleryMainActivity2;

/**
 * Forwards every click to GalleryMainActivity2.onSortClick,
 * passing the clicked view.
 */
public class GalleryClickListener1 implements View.OnClickListener {
    public final GalleryMainActivity2 activity;

    public GalleryClickListener1(GalleryMainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSortClick(view);
    }
}
