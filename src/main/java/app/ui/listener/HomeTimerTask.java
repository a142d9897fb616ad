/*
 * Timer task that, on each run on the timer's thread, posts message 100 to HomeFragment2's
 * handler, so the follow-up work runs on the handler's thread.
 */
package app.ui.listener;

import com.zallalia.gfzipe.Ui.fragment.HomeFragment2;

import java.util.TimerTask;

public class HomeTimerTask extends TimerTask {
    public final HomeFragment2 fragment;

    public HomeTimerTask(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.handler.sendEmptyMessage(100);
    }
}
