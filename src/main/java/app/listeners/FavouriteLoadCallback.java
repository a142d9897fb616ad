/*
 * Handles the result of a favourites operation. It hides the activity's progress indicator, and
 * when the message carries a non-empty path, it clears the favourites list and reloads the folder
 * that is last in the activity's path list.
 */
package app.listeners;

import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

import callback.Callback;
import events.ResultMessage;

public class FavouriteLoadCallback implements Callback {

    public final FavouriteActivity activity;

    public FavouriteLoadCallback(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        FavouriteActivity activity = this.activity;

        ResultMessage message = (ResultMessage) o;

        activity.showProgress(false);

        if (message.path != null && !message.path.equalsIgnoreCase("")) {
            activity.favouriteList.clear();
            // The last element of paths is the folder reloaded, so paths must not be empty when a
            // non-empty message arrives.
            activity.loadFiles(activity.paths.get(activity.paths.size() - 1));
        }
    }
}
