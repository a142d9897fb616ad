package com.zallalia.gfzipe.adapter;

/**
 * A favourites breadcrumb rooted at internal storage: its root crumb opens again.
 */
public class InternalStorageClickListener extends FavouritesItemClickListener {

    public InternalStorageClickListener(FavouriteHeaderListAdapter adapter, int position) {
        super(adapter, position);
    }
}
