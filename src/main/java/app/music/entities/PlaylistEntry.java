package app.music.entities;

/** A row of MusicplayListInfoTable: one user playlist. */
public class PlaylistEntry {
    public int id;
    public String playlistName;

    public PlaylistEntry() {
    }

    public PlaylistEntry(String playlistName) {
        this.playlistName = playlistName;
    }
}
