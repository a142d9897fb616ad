package com.zallalia.gfzipe.adapter;

import android.view.View;

import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

/**
 * The app name before the favourites crumb: back to the list of favourites.
 */
public class FavouritesItemClickListener implements View.OnClickListener {
    public final FavouriteHeaderListAdapter adapter;
    public final int position;

    public FavouritesItemClickListener(FavouriteHeaderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /** Drops the crumbs after this one and opens its folder again. */
    @Override
    public void onClick(View view) {
        FavouriteActivity activity = (FavouriteActivity) adapter.context;
        while (activity.paths.size() > position + 1) {
            activity.paths.remove(activity.paths.size() - 1);
        }
        activity.selectedItems.clear();
        activity.openFolder(activity.paths.get(position));
    }
}
