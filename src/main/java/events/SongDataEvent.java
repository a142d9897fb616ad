/*
 * Holds a loaded song list and a completion flag for the consumers that read it.
 */
package events;

import java.util.ArrayList;

import models.SongItem;

/**
 * The device's songs, once {@code completed}.
 */
public class SongDataEvent {
    public boolean completed;
    public ArrayList<SongItem> songs;

    public SongDataEvent(boolean completed, ArrayList<SongItem> songs) {
        this.completed = completed;
        // A null list becomes an empty one, so songs can be iterated unchecked.
        this.songs = songs != null ? songs : new ArrayList<SongItem>();
    }
}
