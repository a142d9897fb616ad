package events;

import java.util.ArrayList;

/**
 * The paths of files that were deleted.
 */
public class DeletedFilesEvent {
    public ArrayList<String> paths;

    public DeletedFilesEvent(ArrayList<String> paths) {
        this.paths = paths != null ? paths : new ArrayList<String>();
    }
}
