/*
 * Event-bus callback for DeletedFilesEvent, such as the one DeleteResultHandler posts. It passes
 * the event's paths to the fragment's removeImages, and a null or empty list does nothing.
 */
package gallery.ui;

import java.util.ArrayList;

import callback.Callback;
import events.DeletedFilesEvent;

public class SelectionResultHandler implements Callback {
    public final PhotoGalleryFragment fragment;

    public SelectionResultHandler(PhotoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        PhotoGalleryFragment fragment = this.fragment;
        ArrayList<String> arrayList = ((DeletedFilesEvent) obj).paths;
        if (arrayList != null && arrayList.size() != 0) {
            new ArrayList();
            fragment.removeImages(arrayList);
        }
    }
}
