/*
 * Same flow as the add-to-queue button but with action 2: the group's songs are copied into a
 * fresh list, sent as a SongsEvent on EventBus's default bus, and the dialog dismisses.
 */
package listeners;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog1;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import events.SongsEvent;
import models.SongItem;

/** Puts the group's songs next in the play queue (action 2). */
public class PlaylistPlayNextClickListener implements View.OnClickListener {
    public final MoreOptionsDialog1 dialog;

    public PlaylistPlayNextClickListener(MoreOptionsDialog1 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ArrayList<SongItem> songs = new ArrayList<>();
        songs.addAll(dialog.songs);
        SongsEvent event = new SongsEvent(0, songs);
        event.action = 2;
        EventBus.getDefault().post(event);
        dialog.dismiss();
    }
}
