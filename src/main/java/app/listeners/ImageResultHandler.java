/*
 * Callback for ImageActivity that receives a DeletedFilesEvent. When the event's path list is
 * non-null and non-empty, it passes that list to removeFilesFromList. A null or empty list is
 * ignored.
 */
package app.listeners;

import callback.Callback;
import events.DeletedFilesEvent;

import com.zallalia.gfzipe.Ui.activity.ImageActivity;

import java.util.ArrayList;
import java.util.Objects;

// 图片页事件回调：收到非空路径列表时交给 ImageActivity 处理
public class ImageResultHandler implements Callback {
    public final ImageActivity activity;
    public ImageResultHandler(ImageActivity activity) { this.activity = activity; }

    @Override
    public final void accept(Object item) {
        ImageActivity x = this.activity;
        DeletedFilesEvent deletedFiles = (DeletedFilesEvent) item;
        Objects.requireNonNull(x);
        if (deletedFiles.paths != null && deletedFiles.paths.size() != 0) {
            new ArrayList();
            x.removeFilesFromList(deletedFiles.paths);
        }
    }
}
