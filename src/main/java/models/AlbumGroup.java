package models;

import java.util.ArrayList;

/** The songs of one album or one artist, a row of the album and artist tabs. */
public class AlbumGroup {
    /** 0 marks the placeholder at the top of the list. */
    public int id;
    /** 0 makes the adapter show an ad row. */
    public int type;
    public String title;
    public ArrayList<SongItem> songs;
    public boolean selected;

    /** Id 0 gives the placeholder, which is an ad row (type 0). */
    public AlbumGroup(int id, String title, ArrayList<SongItem> songs) {
        this.id = id;
        this.type = id == 0 ? 0 : 1;
        this.title = title;
        this.songs = songs;
    }

    public AlbumGroup(String title, ArrayList<SongItem> songs) {
        this(1, title, songs);
    }
}
