/*
 * Toggles select-all in a PhotoGalleryFragment, keeping allSelected and the checked state of the
 * items in step.
 */
package gallery.ui;

import android.view.View;

import com.zallalia.gfzipe.Gallery.activity.GalleryMainActivity2;

public class SelectAllToggleListener implements View.OnClickListener {
    public final PhotoGalleryFragment fragment;

    public SelectAllToggleListener(PhotoGalleryFragment imagefragment) {
        this.fragment = imagefragment;
    }

    @Override
    public final void onClick(View view) {
        PhotoGalleryFragment imagefragment = this.fragment;
        // Turning it off also shows the main frame and hides the activity's bottom options,
        // reached by casting listener to GalleryMainActivity2.PhotosCallback, along with the check
        // icon and selection layout.
        if (imagefragment.allSelected) {
            imagefragment.allSelected = false;
            imagefragment.setAllChecked(false);
            GalleryMainActivity2.frameLayout.setVisibility(View.VISIBLE);
            ((GalleryMainActivity2.PhotosCallback) imagefragment.listener).activity.bottomOptionLayout.setVisibility(View.GONE);
            imagefragment.checkAllIcon.setVisibility(View.GONE);
            imagefragment.selectionLayout.setVisibility(View.GONE);
            return;
        }
        // Turning it on only checks every item and shows the icon; the other layouts are left as
        // they are.
        imagefragment.allSelected = true;
        imagefragment.setAllChecked(true);
        imagefragment.checkAllIcon.setVisibility(View.VISIBLE);
    }
}
