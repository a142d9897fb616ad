/*
 * Handles a deleted-files event on the video screen. The object is cast to DeletedFilesEvent, and
 * its paths go to removeItems only when the list is not null and not empty.
 */
package app.listeners;

import com.zallalia.gfzipe.Ui.activity.VideoActivity;

import java.util.ArrayList;
import java.util.Objects;

import callback.Callback;
import events.DeletedFilesEvent;

public class VideoResultListener implements Callback {

    public final VideoActivity activity;

    public VideoResultListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        VideoActivity activity = this.activity;
        // Any object that is not a DeletedFilesEvent throws ClassCastException here.
        DeletedFilesEvent deletedFilesEvent = (DeletedFilesEvent) obj;
        Objects.requireNonNull(activity);
        if (deletedFilesEvent.paths != null && deletedFilesEvent.paths.size() != 0) {
            ArrayList<String> arrayList = new ArrayList<>();
            activity.removeItems(deletedFilesEvent.paths);
        }
    }
}
