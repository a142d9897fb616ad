/*
 * Keeps the home screen's two page-indicator dots in step with the ViewPager. When page 0 is
 * selected the first dot turns blue and the second gray, and page 1 swaps them. Any other position
 * leaves both dots as they are. The scroll callbacks do nothing.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.HomeActivity;

import java.util.Objects;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeActivity activity;

    public PageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        HomeActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Only positions 0 and 1 have dots, so the pager is expected to have exactly two pages for
        // the indicator to stay in step.
        if (position == 0) {
            activity.dot_1.setImageResource(R.drawable.ic_bluedot);
            activity.dot_2.setImageResource(R.drawable.ic_graydot);
        } else if (position == 1) {
            activity.dot_2.setImageResource(R.drawable.ic_bluedot);
            activity.dot_1.setImageResource(R.drawable.ic_graydot);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
