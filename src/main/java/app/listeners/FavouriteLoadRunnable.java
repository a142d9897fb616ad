/*
 * Refreshes the favourites screen after a load. It hides the progress bar, updates or creates both
 * the file-list adapter and the header adapter, then chooses the list or the empty view based on
 * favouriteList.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import model.FileItem2;

import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

import java.util.ArrayList;

public class FavouriteLoadRunnable implements Runnable {

    public final FavouriteActivity activity;

    public FavouriteLoadRunnable(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(View.GONE);
        RecyclerView.Adapter adapter = activity.adapter;
        // When no adapter exists yet, setupAdapter builds one instead of notifying.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            activity.setupAdapter();
        }
        RecyclerView.Adapter adapter2 = activity.headerAdapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
            // The header scrolls to its last item so that its final entry stays visible after the
            // update.
            activity.rvHeader.scrollToPosition(activity.rvHeader.getAdapter().getItemCount() - 1);
        } else {
            activity.setupHeaderAdapter();
        }
        ArrayList<FileItem2> arrayList = activity.favouriteList;
        // A null or empty list hides the recycler and returns early with the placeholder shown.
        if (arrayList == null || arrayList.size() == 0) {
            activity.recyclerView.setVisibility(View.GONE);
            activity.llEmpty.setVisibility(View.VISIBLE);
            return;
        }
        activity.recyclerView.setVisibility(View.VISIBLE);
        activity.llEmpty.setVisibility(View.GONE);
    }
}
