package events;

import java.util.ArrayList;

import models.SongItem;

/**
 * The music selection changed: a group's songs or one song were (de)selected, or the whole
 * selection is reset. {@code type}: 0 = one song, 1 = a group (playlist, album or artist).
 */
public class PlaylistEvent {
    public boolean selected;
    public int type;
    public ArrayList<SongItem> songs;
    public String name;
    public int playlistId;
    public SongItem song;
    public boolean reset;
    /** Posted by a tap on a playlist row. */
    public boolean fromAdapter;
    /** Posted by the playlist tab's select-all. */
    public boolean fromSelectAll;

    /** A whole group was (de)selected. */
    public PlaylistEvent(boolean selected, int type, ArrayList<SongItem> songs, String name, int playlistId) {
        this.selected = selected;
        this.type = type;
        this.songs = songs != null ? songs : new ArrayList<SongItem>();
        this.name = name;
        this.playlistId = playlistId;
    }

    /** One song was (de)selected; {@code songs} holds just that song. */
    public PlaylistEvent(boolean selected, SongItem song) {
        this.selected = selected;
        this.type = 0;
        this.song = song;
        this.songs = new ArrayList<>();
        if (song != null) {
            this.songs.add(song);
        }
    }

    /** {@code reset} true clears the whole selection. */
    public PlaylistEvent(boolean reset) {
        this.reset = reset;
        this.songs = new ArrayList<>();
    }
}
