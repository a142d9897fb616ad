/*
 * Click handler that ends selection mode in the PhotoGalleryFragment it was built with.
 */
package gallery.ui;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final PhotoGalleryFragment fragment;

    public CloseClickListener(PhotoGalleryFragment item) {
        this.fragment = item;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.exitSelectionMode();
    }
}
