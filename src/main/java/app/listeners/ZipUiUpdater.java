package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallalia.gfzipe.Ui.activity.ZipActivity;
import com.zallalia.gfzipe.adapter.FileListAdapter;

/**
 * Runs on the UI thread after ZipFileLoader: puts the new list in the saved order, shows it (the
 * loader hands over a new list object, so the adapter is made anew) or the empty view.
 */
public class ZipUiUpdater implements Runnable {
    public final ZipActivity activity;

    public ZipUiUpdater(ZipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new ZipProcessRunnable(activity).run();
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.adapter = new FileListAdapter(activity, activity.fileList, false);
        activity.recyclerView.setAdapter(activity.adapter);
        boolean empty = activity.fileList.isEmpty();
        activity.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
