package app.gallery.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import gallery.ui.SelectionPhotosFragment;

public class GalleryPagerAdapter extends FragmentPagerAdapter {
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
        // Only position 0 has a fragment, and any other position within pageCount gets null.
        switch (position){
            case 0 :
                return new SelectionPhotosFragment();

            default:
                return null;

        }
    }
}
