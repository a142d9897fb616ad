/*
 * Callback for ImageActivity that receives a ResultMessage. It finds the first MediaItem in
 * listItems whose path matches, ignoring case, and copies the message's favourite flag onto it. It
 * then asks photoAdapter to redraw only that row.
 */
package app.listeners;

import callback.Callback;
import androidx.recyclerview.widget.RecyclerView;

import events.ResultMessage;
import model.MediaItem;

import com.zallalia.gfzipe.Ui.activity.ImageActivity;

import java.util.Objects;

// 图片状态变更回调：更新列表中对应路径的图片项并通知适配器
public class ImageItemUpdater implements Callback {
    public final ImageActivity activity;

    public ImageItemUpdater(ImageActivity activity) { this.activity = activity; }

    @Override
    public final void accept(Object message) {
        ImageActivity x = this.activity;
        ResultMessage resultMessage = (ResultMessage) message;
        Objects.requireNonNull(x);

        // A null or empty path cannot match any item, so the message is dropped.
        if (resultMessage.path == null || resultMessage.path.equalsIgnoreCase("")) {
            return;
        }

        String path = resultMessage.path;
        boolean favourite = resultMessage.favourite;

        // 在 RecyclerView 列表中找到路径相同的图片项并更新其状态
        if (x.listItems != null && x.listItems.size() != 0) {
            for (int i = 0; i < x.listItems.size(); i++) {
                // listItems may hold other kinds of entries, so only MediaItem entries are
                // compared, and entries with a null path are skipped.
                if (x.listItems.get(i) instanceof MediaItem) {
                    MediaItem mediaItem = (MediaItem) x.listItems.get(i);
                    if (mediaItem.path != null && mediaItem.path.equalsIgnoreCase(path)) {
                        mediaItem.favourite = favourite;
                        RecyclerView.Adapter adapter = x.photoAdapter;
                        // With no adapter, the flag is still updated but nothing is redrawn.
                        if (adapter != null) {
                            adapter.notifyItemChanged(i);
                        }
                        // The search stops at the first match, so a later entry with the same path
                        // keeps its old flag.
                        return;
                    }
                }
            }
        }
    }
}
