package events;

import java.io.File;

/**
 * A file or folder renamed from {@code oldFile} to {@code newFile}.
 */
public class FileRenamedEvent {
    public File oldFile;
    public File newFile;

    public FileRenamedEvent(File oldFile, File newFile) {
        this.oldFile = oldFile;
        this.newFile = newFile;
    }
}
