package com.zallalia.gfzipe.adapter;

/**
 * A favourites breadcrumb rooted at internal storage: its root crumb opens again.
 */
public class InternalStorageItemClickListener extends FavouritesItemClickListener {

    public InternalStorageItemClickListener(FavouriteHeaderListAdapter adapter, int position) {
        super(adapter, position);
    }
}
