/*
 * Supplies a fixed number of pages to a pager: a photo selection page at position 0 and an albums
 * page at position 1, each built new when getItem is called. The caller decides the page count.
 */
package app.gallery.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import gallery.ui.AlbumsFragment2;
import gallery.ui.SelectionPhotosFragment;

public class GalleryPagerAdapter extends FragmentPagerAdapter {
    /**
     * Returned as is by getCount; values above 2 reach the null branch.
     */
    public int pageCount;
    public GalleryPagerAdapter(FragmentManager fm, Context context, int pageCount) {
        super(fm);
        this.pageCount = pageCount;

    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the photos page and 1 the albums page; any other position gets null.
        switch (position){
            case 0 :
                return new SelectionPhotosFragment();
            case 1 :
                return new AlbumsFragment2();

            default:
                return null;

        }
    }
}
