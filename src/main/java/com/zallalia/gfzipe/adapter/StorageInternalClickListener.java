package com.zallalia.gfzipe.adapter;

import android.view.View;

import com.zallalia.gfzipe.Ui.activity.StorageActivity;

/**
 * The app name before the internal-storage crumb: back to the storage root.
 */
public class StorageInternalClickListener implements View.OnClickListener {
    public final HeaderListAdapter adapter;
    public final int position;

    public StorageInternalClickListener(HeaderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /** Drops the crumbs after this one and opens its folder again. */
    @Override
    public void onClick(View view) {
        StorageActivity activity = (StorageActivity) adapter.context;
        while (activity.paths.size() > position + 1) {
            activity.paths.remove(activity.paths.size() - 1);
        }
        activity.selectedItems.clear();
        activity.openFolder(activity.paths.get(position));
    }
}
