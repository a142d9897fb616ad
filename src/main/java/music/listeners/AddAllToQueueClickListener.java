/*
 * On click, copies the songs currently selected in SelectionState into a new list and posts it on
 * the default EventBus as a SongsEvent with action 2. It then posts selection and playlist events
 * through EventBusHolder and shows a toast with the song count.
 */
package music.listeners;

import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

import java.util.ArrayList;

import events.SongsEvent;
import musicstate.SelectionState;
import models.SongItem;

public class AddAllToQueueClickListener implements View.OnClickListener {
    public final MusicHomeActivity activity;

    public AddAllToQueueClickListener(MusicHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The posted list is a separate copy, so later changes to the shared selection do not
        // alter the event's list.
        ArrayList<SongItem> updatedPlayingQueueList = new ArrayList<>();
        updatedPlayingQueueList.addAll(SelectionState.selectedSongs);
        SongsEvent event = new SongsEvent(0, updatedPlayingQueueList);
        event.action = 2;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        utils.EventBusHolder.getInstance().post(new events.SelectionEvent(true));
        utils.EventBusHolder.getInstance().post(new events.PlaylistEvent(true));
        Toast.makeText(activity, ((ArrayList) SelectionState.selectedSongs).size() + " Songs Added to playingQueue", Toast.LENGTH_LONG).show();
    }
}
