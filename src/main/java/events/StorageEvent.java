package events;

import java.util.ArrayList;

/**
 * The paths of documents that were deleted; the tabs drop them from their lists.
 */
public class StorageEvent {
    public ArrayList<String> paths;

    public StorageEvent(ArrayList<String> paths) {
        this.paths = paths != null ? paths : new ArrayList<String>();
    }
}
