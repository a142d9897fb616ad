package model;

import java.io.File;
import java.util.Date;

/** A file or folder row of the storage, favourites, search and zip screens. */
public class FileItem2 {
    public String name;
    public String path;
    public File file;
    public long size;
    /** Last modified time in milliseconds; the time comparators read it. */
    public long lastModified;
    public Date modifiedDate;
    public String fileType;
    public boolean isDirectory;
    public boolean favourite;
    /** The row is ticked. */
    public boolean selected;
    /** The row is in selection mode, so its check box is shown. */
    public boolean checkboxVisible;

    public FileItem2() {
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return fileType;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public boolean isFile() {
        return !isDirectory;
    }

    public boolean isCheckable() {
        return checkboxVisible;
    }

    public boolean isChecked() {
        return selected;
    }
}
