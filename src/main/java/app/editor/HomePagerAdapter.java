/*
 * Supplies the two fragments of the home screen pager, each built with the hosting HomeActivity.
 */
package app.editor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zallalia.gfzipe.Ui.activity.HomeActivity;
import com.zallalia.gfzipe.Ui.fragment.HomeFragment1;
import com.zallalia.gfzipe.Ui.fragment.HomeFragment2;

public class HomePagerAdapter extends FragmentPagerAdapter {
    public HomeActivity activity;

    public HomePagerAdapter(FragmentManager fm, HomeActivity activity) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is HomeFragment2 and position 1 is HomeFragment1; with a count of 2 the pager
        // never asks for the default branch.
        switch (position) {
            case 0:
                return new HomeFragment2(activity);
            case 1:
                return new HomeFragment1(activity);
            default:
                return new HomeFragment1(activity);
        }
    }
}
