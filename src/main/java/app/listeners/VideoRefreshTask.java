/*
 * Rebuilds VideoActivity's adapter and then refreshes its list, in that order, when run.
 */
package app.listeners;

import com.zallalia.gfzipe.Ui.activity.VideoActivity;

public class VideoRefreshTask implements Runnable {
    public final VideoActivity activity;

    public VideoRefreshTask(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public final void run() {
        VideoActivity activity = this.activity;
        activity.initAdapter();
        activity.refreshList();
    }
}
