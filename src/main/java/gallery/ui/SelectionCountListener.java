/*
 * Updates the albums tab's selection bar whenever the album adapter reports a new selection count.
 * It shows the bar, hides the activity's shared frame layout, writes the count as text and swaps
 * the check-all and uncheck layouts.
 */
package gallery.ui;

import android.view.View;

import com.zallalia.gfzipe.Gallery.activity.GalleryMainActivity2;

import java.util.Objects;

import app.gallery.ui.AlbumWithAdAdapter;

public class SelectionCountListener implements AlbumWithAdAdapter.SelectionListener {
    /**
     * The Fragment.
     */
    public final AlbumsFragment fragment;

    /**
     * Instantiates a new Selection count listener.
     *
     * @param albumsFragment the albums fragment
     */
    public SelectionCountListener(AlbumsFragment albumsFragment) {
        fragment = albumsFragment;
    }

    @Override
    public void onSelectionCountChanged(int i) {
        fragment.selectionBar.setVisibility(View.VISIBLE);
        GalleryMainActivity2.frameLayout.setVisibility(View.GONE);
        Objects.requireNonNull(fragment);
        fragment.selectedCountText.setText(i + " Selected");
        // Check-all shows only when the count equals the album count; e.g. 5 of 5 shows it, 4 of 5
        // shows uncheck.
        if (AlbumsFragment.albumsByName.size() == i) {
            fragment.checkAllLayout.setVisibility(View.VISIBLE);
            fragment.uncheckLayout.setVisibility(View.GONE);
            return;
        }
        fragment.checkAllLayout.setVisibility(View.GONE);
        fragment.uncheckLayout.setVisibility(View.VISIBLE);
    }
}
