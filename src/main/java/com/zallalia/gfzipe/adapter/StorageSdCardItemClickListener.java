package com.zallalia.gfzipe.adapter;

/**
 * The app name before the SD-card crumb: back to the card's root.
 */
public class StorageSdCardItemClickListener extends StorageInternalClickListener {

    public StorageSdCardItemClickListener(HeaderListAdapter adapter, int position) {
        super(adapter, position);
    }
}
