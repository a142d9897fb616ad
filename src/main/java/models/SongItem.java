package models;

import android.net.Uri;

import java.io.File;

/** A song of the music player: a MediaStore row, a playlist entry or a history entry. */
public class SongItem {
    /** MediaStore _ID as text. */
    public String id;
    public String title;
    public String displayName;
    public String artist;
    public String album;
    public String path;
    public File file;
    public Uri albumArtUri;
    /** Last modified time in milliseconds. */
    public long dateModified;
    /** Time added in milliseconds. */
    public long dateAdded;
    /** Length in milliseconds, as text. */
    public String duration;
    public long albumId;
    public long size;
    public boolean selected;
    /** Row id in the history table. */
    public int historyId;
    /** Row id in the playlist songs table. */
    public int playlistEntryId;

    public SongItem() {
    }

    public SongItem(String displayName, String album, String artist, String path, File file, String title,
            String duration, long albumId, long size, long dateModified, String id, Uri albumArtUri) {
        this.displayName = displayName;
        this.album = album;
        this.artist = artist;
        this.path = path;
        this.file = file;
        this.title = title;
        this.duration = duration;
        this.albumId = albumId;
        this.size = size;
        this.dateModified = dateModified;
        this.id = id;
        this.albumArtUri = albumArtUri;
    }
}
