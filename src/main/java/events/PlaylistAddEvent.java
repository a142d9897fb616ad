package events;

import java.util.ArrayList;

import models.SongItem;

/**
 * A playlist was created ({@code updated} false) or an existing one changed ({@code updated}
 * true; {@code removed} true when {@code songs} were taken out rather than added).
 */
public class PlaylistAddEvent {
    public int playlistId;
    public String name;
    public ArrayList<SongItem> songs;
    public boolean updated;
    public boolean removed;

    public PlaylistAddEvent(int playlistId, String name, ArrayList<SongItem> songs) {
        this.playlistId = playlistId;
        this.name = name;
        this.songs = songs != null ? songs : new ArrayList<SongItem>();
    }
}
