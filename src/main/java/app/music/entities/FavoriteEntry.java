package app.music.entities;

/** A row of MusicFavListInfoTable: one favourite song, found again by its id and path. */
public class FavoriteEntry {
    public int id;
    public String playlistName;
    /** Column playListPath. */
    public String path;
    public long albumId;
    public String musicId;

    public FavoriteEntry() {
    }

    public FavoriteEntry(String playlistName, String path, long albumId, String musicId) {
        this.playlistName = playlistName;
        this.path = path;
        this.albumId = albumId;
        this.musicId = musicId;
    }
}
