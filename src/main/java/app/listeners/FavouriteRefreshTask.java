/*
 * Resets FavouriteActivity after a delete: the toolbar returns to its default state, the bottom
 * options are hidden, the adapter is refreshed and the progress dialog is closed. Then either the
 * list or the empty view is shown, depending on whether favouriteList has entries.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

public class FavouriteRefreshTask implements Runnable
{
    public final FavouriteActivity activity;
    
    public FavouriteRefreshTask(FavouriteActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        activity.updateToolbarState(true, false, 0);
        activity.llBottomOption.setVisibility(View.GONE);
        
        if(activity.adapter != null)
        {
            activity.adapter.notifyDataSetChanged();
        }
        
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
        {
            activity.progressDialog.dismiss();
        }
    
        // A null list is treated the same as an empty one.
        if(activity.favouriteList == null || activity.favouriteList.size() == 0)
        {
            activity.recyclerView.setVisibility(View.GONE);
            activity.llEmpty.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.llEmpty.setVisibility(View.GONE);
        }
    
        // The success toast is shown on every run, whatever the list holds.
        Toast.makeText(activity, activity.getResources().getString(R.string.delete_sucess_msg), Toast.LENGTH_SHORT).show();
    }
}
