/*
 * On click, posts a copy of the selected songs on the default EventBus as a SongsEvent with action
 * 1. It follows this with selection and playlist events through EventBusHolder and a toast naming
 * how many songs were added.
 */
package music.listeners;

import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

import java.util.ArrayList;

import events.SongsEvent;
import musicstate.SelectionState;
import models.SongItem;

public class AddToQueueClickListener implements View.OnClickListener {
    public final MusicHomeActivity activity;

    public AddToQueueClickListener(MusicHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<SongItem> updatedPlayingQueueList = new ArrayList<>();
        updatedPlayingQueueList.addAll(SelectionState.selectedSongs);
        SongsEvent event = new SongsEvent(0, updatedPlayingQueueList);
        // The add-all listener posts 2 here; apart from that action value and the toast text, the
        // two listeners send identical events.
        event.action = 1;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        utils.EventBusHolder.getInstance().post(new events.SelectionEvent(true));
        utils.EventBusHolder.getInstance().post(new events.PlaylistEvent(true));
        Toast.makeText(activity, new StringBuilder().append("Added ").
                append(((ArrayList) SelectionState.selectedSongs).size()).append(" Songs to playing Queue").toString(), Toast.LENGTH_LONG).show();
    }
}
