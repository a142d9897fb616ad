/*
 * Keeps the video player's toolbar and title in step with paging. Each scroll callback shows the
 * static toolbar, stores the position as currentPosition and sets the title from videoList. The
 * selection and state-change callbacks do nothing.
 */
package app.listeners;

import android.view.View;

import com.zallalia.gfzipe.Ui.activity.VideoPlayActivity;
import com.zallalia.gfzipe.utils.CustomViewPager;

public class VideoPageChangeListener implements CustomViewPager.PageChangeListener {
    public final VideoPlayActivity activity;

    public VideoPageChangeListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        VideoPlayActivity.toolbarLayout.setVisibility(View.VISIBLE);
        activity.currentPosition = position;
        activity.txtTitle.setText(activity.videoList.get(position).name);

    }

    @Override
    public void onPageSelected(int position) {
    }
}
