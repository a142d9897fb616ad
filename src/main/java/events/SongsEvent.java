package events;

import java.util.ArrayList;

import models.SongItem;

/**
 * A play request, posted on greenrobot EventBus. {@code action}: 0 = play {@code songs} from
 * {@code position}, 1 = add to the queue, 2 = play next, 3 = play the one song.
 */
public class SongsEvent {
    public int position;
    public ArrayList<SongItem> songs;
    public int action;

    public SongsEvent(int position, ArrayList<SongItem> songs) {
        this.position = position;
        this.songs = songs != null ? songs : new ArrayList<SongItem>();
    }
}
