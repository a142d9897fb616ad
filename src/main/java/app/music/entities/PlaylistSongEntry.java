package app.music.entities;

/** A row of MusicplayListDataTable: one song of a playlist, found again by its path. */
public class PlaylistSongEntry {
    public int id;
    public int playListId;
    public String playlistName;
    /** Column playListPath. */
    public String path;
    public long albumId;
    public String musicId;

    public PlaylistSongEntry() {
    }

    public PlaylistSongEntry(int playListId, String playlistName, String path, long albumId, String musicId) {
        this.playListId = playListId;
        this.playlistName = playlistName;
        this.path = path;
        this.albumId = albumId;
        this.musicId = musicId;
    }
}
