package model;

/** A file row of the documents tabs. */
public class FileItem {
    public String name;
    public String path;
    public String type;
    public long size;
    /** Last modified time in milliseconds. */
    public long date;
    public boolean isFolder;
    public boolean favourite;
    public boolean selected;
    public boolean selectionMode;

    public FileItem() {
    }
}
