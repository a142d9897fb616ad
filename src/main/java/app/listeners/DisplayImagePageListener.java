/*
 * Reacts when the pager settles on a page. It saves the position on the activity, refreshes the
 * current item, and fills the title and date subtitle from the static imageList entry at that
 * position. The scroll callbacks are empty.
 */
package app.listeners;

import android.view.View;

import com.zallalia.gfzipe.Ui.activity.DisplayImageActivity;
import com.zallalia.gfzipe.utils.CustomViewPager;

public class DisplayImagePageListener implements CustomViewPager.PageChangeListener {

    public final DisplayImageActivity activity;

    public DisplayImagePageListener(DisplayImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {

        // currentPosition is set first because the lookups below read it rather than the position
        // argument.
        activity.currentPosition = position;

        activity.txtTitle.setText(
                DisplayImageActivity.imageList.get(position).name);

        activity.refreshCurrentItem();

        // Media type 3 hides the bottom bar. Nothing here shows it again for other types.
        if (DisplayImageActivity.imageList.get(
                activity.currentPosition).mediaType == 3) {
            activity.llBottom.setVisibility(View.GONE);
        }

        activity.txtTitle.setText(
                DisplayImageActivity.imageList.get(
                        activity.currentPosition).name);

        // dateModified is formatted with the activity's own dateFormat.
        String date =
                activity.dateFormat.format(DisplayImageActivity.imageList
                        .get(activity.currentPosition).dateModified);

        activity.txt_header_subtitle.setText(date);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
