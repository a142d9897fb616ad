/*
 * Removes favourites whose paths appear in a DeletedFilesEvent from
 * FavouriteActivity.favouriteList, matching paths case-insensitively. It then refreshes the
 * adapter and switches between the list and the empty view. An event with no paths, or a
 * favourites list that is null or empty, changes nothing on screen.
 */
package app.listeners;

import android.view.View;

import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

import java.util.ArrayList;

import events.DeletedFilesEvent;
import callback.Callback;
import model.FileItem2;

public class FavouriteRemoveConsumer implements Callback
{
    public final FavouriteActivity activity;
    
    public FavouriteRemoveConsumer(FavouriteActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void accept(Object event)
    {
        FavouriteActivity current = activity;
        // The cast throws ClassCastException if the callback receives any other event type.
        DeletedFilesEvent deletedEvent = (DeletedFilesEvent)event;
        current.getClass();
        ArrayList<String> paths = deletedEvent.paths;
        if (paths != null && paths.size() != 0) {
            new ArrayList<>();
            ArrayList<String> deletedPaths = deletedEvent.paths;
            if (activity.favouriteList != null && activity.favouriteList.size() != 0) {
                // For each deleted path, only the first matching index j is removed, followed by
                // the checks on indices 1 and 0 below; then the inner loop breaks. For example,
                // deleting A from [A, B, A] removes index 0, giving [B, A]; index 1 is A and is
                // removed, giving [B]; index 0 is B and stays.
                for(int i = 0; i < deletedPaths.size(); ++i) {
                    for(int j = 0; j < activity.favouriteList.size(); ++j) {
                        if (activity.favouriteList.get(j) != null && ((FileItem2) activity.favouriteList.get(j)).path.equalsIgnoreCase((String) deletedPaths.get(i))) {
                            activity.favouriteList.remove(j);

                            Exception ex;
                            // The entries at 0 and 1 are not null-checked; a null there throws, is
                            // printed in the catch, and skips the rest of that path's checks.
                            try {

                                if (activity.favouriteList.size() != 1) {
                                    if (1 < activity.favouriteList.size() && ((FileItem2) activity.favouriteList.get(1)).path.equalsIgnoreCase((String) deletedPaths.get(i))) {
                                        activity.favouriteList.remove(1);
                                    }
                                }

                                if (activity.favouriteList.size() != 0 && ((FileItem2) activity.favouriteList.get(0)).path.equalsIgnoreCase((String) deletedPaths.get(i))) {
                                    activity.favouriteList.remove(0);
                                }
                            } catch (Exception e) {
                                ex = e;
                                ex.printStackTrace();
                            }
                            break;
                        }
                    }
                }

                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }

                if (activity.favouriteList != null && activity.favouriteList.size() != 0) {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.llEmpty.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.llEmpty.setVisibility(View.VISIBLE);
                }

            }
        }
    }
}
