/*
 * On click, posts a SelectionEvent and a PlaylistEvent, both created with true, through
 * EventBusHolder; the activity argument is not kept.
 */
package music.listeners;

import android.view.View;

import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

public class RefreshQueueClickListener implements View.OnClickListener {
    public RefreshQueueClickListener(MusicHomeActivity activity) {}

    @Override
    public void onClick(View view) {
        utils.EventBusHolder.getInstance().post(new events.SelectionEvent(true));
        utils.EventBusHolder.getInstance().post(new events.PlaylistEvent(true));
    }
}
