/*
 * Supplies pages for the main gallery screen: an albums page at position 0 built with the hosting
 * activity, and a photo grid at position 1 built with the given callback.
 */
package app.gallery.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.zallalia.gfzipe.Gallery.activity.GalleryMainActivity2;

import gallery.ui.AlbumsFragment;
import gallery.ui.PhotoGalleryFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public int pageCount;
    public GalleryMainActivity2 activity;
    /**
     * Holds the photo page from the most recent getItem(1) call; it stays null until then, and a
     * FragmentPagerAdapter only calls getItem when its fragment manager has no fragment for that
     * page.
     */
    public PhotoGalleryFragment photoFragment;
    public PhotoGalleryFragment.Callback listener;
    public MainPagerAdapter(FragmentManager fm, GalleryMainActivity2 activity, int pageCount, PhotoGalleryFragment.Callback mListener) {
        super(fm);
        this.activity = activity;
        this.pageCount = pageCount;
        this.listener = mListener;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0 :
                return new AlbumsFragment(activity);
            case  1:
                photoFragment = new PhotoGalleryFragment(listener);
                return photoFragment;
            default:
                return null;

        }
    }
}
