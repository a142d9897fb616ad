package app.music.entities;

import models.SongItem;

/** A row of MusicHistoryTable: one song played, newest by addedTime. */
public class HistoryRecord {
    public int id;
    /** Column name; the song's title, read as both displayName and title. */
    public String displayName;
    public String title;
    public String path;
    public String album;
    public String artist;
    public long size;
    /** Column dateValue. */
    public long dateModified;
    public long albumId;
    public String duration;
    public long dateAdded;
    /** Column musicid. */
    public String songId;
    /** Column albumArt: the album art URI as text. */
    public String uri;
    public long addedTime;

    public HistoryRecord() {
    }

    public HistoryRecord(SongItem song, long addedTime) {
        this.displayName = this.title = song.title;
        this.path = song.path;
        this.album = song.album;
        this.artist = song.artist;
        this.size = song.size;
        this.dateModified = song.dateModified;
        this.albumId = song.albumId;
        this.duration = song.duration;
        this.dateAdded = song.dateAdded;
        this.songId = song.id;
        this.uri = String.valueOf(song.albumArtUri);
        this.addedTime = addedTime;
    }
}
