package models;

import java.util.ArrayList;

/** A playlist row of the playlists tab. */
public class Playlist {
    /** 0 marks the header at the top of the list. */
    public int id;
    /** 0 makes the adapter show the header or ad row. */
    public int type;
    public String name;
    public ArrayList<SongItem> songs;
    public boolean selected;

    public Playlist(int id, String name, ArrayList<SongItem> songs) {
        this(id, 1, name, songs);
    }

    /** Id 0 gives the header, which is always type 0 whatever type is passed. */
    public Playlist(int id, int type, String name, ArrayList<SongItem> songs) {
        this.id = id;
        this.type = id == 0 ? 0 : type;
        this.name = name;
        this.songs = songs;
    }
}
