package app.model;

import android.graphics.Bitmap;

/** An audio file row of the audio files screen. */
public class AudioFile {
    public String name;
    public String path;
    /** The parent folder, shown under the name. */
    public String folderPath;
    public long size;
    /** Last modified time in milliseconds. */
    public long dateModified;
    public Long albumId;
    public Bitmap albumArt;
    public boolean favourite;
    public boolean hidden;
    /** The row is ticked. */
    public boolean selected;
    /** The row is in selection mode, so its check box is shown. */
    public boolean selectable;

    public AudioFile() {
    }
}
