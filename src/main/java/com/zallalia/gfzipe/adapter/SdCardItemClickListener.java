package com.zallalia.gfzipe.adapter;

/**
 * A favourites breadcrumb rooted at the SD card: its root crumb opens again.
 */
public class SdCardItemClickListener extends FavouritesItemClickListener {

    public SdCardItemClickListener(FavouriteHeaderListAdapter adapter, int position) {
        super(adapter, position);
    }
}
