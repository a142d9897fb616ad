package events;

import java.io.File;
import java.util.ArrayList;

/**
 * Files that appeared or vanished. {@code type}: 1 = copy, 2 = move or edit-save, 3 = only remove
 * {@code paths} (consumers then skip {@code files}). The lists are never null.
 */
public class ScanResult {
    public ArrayList<File> files;
    public int type;
    public ArrayList<String> paths;

    /** One new file, such as a compress or extract output. */
    public ScanResult(String path) {
        this.files = new ArrayList<>();
        this.files.add(new File(path));
        this.type = 0;
        this.paths = new ArrayList<>();
    }

    public ScanResult(ArrayList<File> files, int type, ArrayList<String> paths) {
        this.files = files != null ? files : new ArrayList<File>();
        this.type = type;
        this.paths = paths != null ? paths : new ArrayList<String>();
    }
}
