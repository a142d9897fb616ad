package com.zallalia.gfzipe.adapter;

/**
 * A favourites breadcrumb rooted at the SD card: its root crumb opens again.
 */
public class SdCardClickListener extends FavouritesItemClickListener {

    public SdCardClickListener(FavouriteHeaderListAdapter adapter, int position) {
        super(adapter, position);
    }
}
