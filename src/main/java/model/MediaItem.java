package model;

/** A photo or video row of the gallery, image and video screens. */
public class MediaItem {
    public String path;
    public String name;
    public String folderName;
    public String formattedDate;
    /** Video length as shown, e.g. "mm:ss". */
    public String duration;

    public long size;
    /** Last modified time in milliseconds. */
    public long dateModified;
    public long dateCreated;
    /** 1 for an image, 3 for a video. */
    public int mediaType;

    public boolean isVideo;
    public boolean favourite;
    /** The item is ticked. */
    public boolean selected;
    /** The item is in selection mode, so its check box is shown. */
    public boolean selectable;

    public MediaItem() {
    }
}
