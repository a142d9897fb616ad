/*
 * Wraps the dialog's single song in a new list, posts it as a SongsEvent with action 2 on
 * EventBus's default bus, then dismisses; the first constructor argument is 0.
 */
package listeners;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import events.SongsEvent;
import models.SongItem;

/** Puts the song next in the play queue (action 2). */
public class PlayNextClickListener implements View.OnClickListener {
    public final MoreOptionsDialog dialog;

    public PlayNextClickListener(MoreOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ArrayList<SongItem> songs = new ArrayList<>();
        songs.add(dialog.song);
        SongsEvent event = new SongsEvent(0, songs);
        event.action = 2;
        EventBus.getDefault().post(event);
        dialog.dismiss();
    }
}
