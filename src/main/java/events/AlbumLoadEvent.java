package events;

import java.util.ArrayList;
import java.util.HashMap;

import models.SongItem;

/**
 * The device's songs grouped by album name, once {@code complete}.
 */
public class AlbumLoadEvent {
    public boolean complete;
    public HashMap<String, ArrayList<SongItem>> albumSongs;

    public AlbumLoadEvent(boolean complete, HashMap<String, ArrayList<SongItem>> albumSongs) {
        this.complete = complete;
        this.albumSongs = albumSongs != null ? albumSongs : new HashMap<String, ArrayList<SongItem>>();
    }
}
