package events;

import java.util.ArrayList;
import java.util.HashMap;

import models.SongItem;

/**
 * The device's songs grouped by artist name, once {@code completed}.
 */
public class SongLoadEvent {
    public boolean completed;
    public HashMap<String, ArrayList<SongItem>> songs;

    public SongLoadEvent(boolean completed, HashMap<String, ArrayList<SongItem>> songs) {
        this.completed = completed;
        this.songs = songs != null ? songs : new HashMap<String, ArrayList<SongItem>>();
    }
}
