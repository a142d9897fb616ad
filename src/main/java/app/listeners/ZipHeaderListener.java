/*
 * Connects OpenZipFileActivity to the header click interface of ZipHeaderListAdapter; the
 * constructor only keeps the activity reference.
 */
package app.listeners;

import com.zallalia.gfzipe.Ui.activity.OpenZipFileActivity;
import com.zallalia.gfzipe.adapter.ZipHeaderListAdapter;

public class ZipHeaderListener implements ZipHeaderListAdapter.ZipHeaderClickListener {
    public final OpenZipFileActivity activity;

    public ZipHeaderListener(OpenZipFileActivity openZipFileActivity) {
        this.activity = openZipFileActivity;
    }
}
