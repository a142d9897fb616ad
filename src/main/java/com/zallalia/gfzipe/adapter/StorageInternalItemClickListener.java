package com.zallalia.gfzipe.adapter;

import android.view.View;

import com.zallalia.gfzipe.Ui.activity.StorageActivity;

/**
 * The internal-storage crumb's name: switch between the two storage roots.
 */
public class StorageInternalItemClickListener implements View.OnClickListener {
    public final HeaderListAdapter adapter;
    public final int position;

    public StorageInternalItemClickListener(HeaderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /** Shows or hides the choice between internal storage and the SD card. */
    @Override
    public void onClick(View view) {
        View options = ((StorageActivity) adapter.context).loutStorageOption;
        options.setVisibility(options.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
