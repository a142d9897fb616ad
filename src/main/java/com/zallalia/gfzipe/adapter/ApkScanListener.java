package com.zallalia.gfzipe.adapter;

/**
 * The SD-card crumb's name: switch between the two storage roots.
 */
public class ApkScanListener extends StorageInternalItemClickListener {

    public ApkScanListener(HeaderListAdapter adapter, int position) {
        super(adapter, position);
    }
}
