/*
 * Applies the loaded contents of an opened zip to OpenZipFileActivity once loading ends. It hides
 * the progress bar and builds a horizontal header list when headerItems has entries. Then it
 * either shows the empty view or builds a vertical ZipStorageAdapter over zipItems. Click handling
 * is set through static fields on both adapter classes, so the listeners set here serve every
 * adapter instance until they are replaced.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.Ui.activity.OpenZipFileActivity;
import com.zallalia.gfzipe.adapter.ZipHeaderListAdapter;
import com.zallalia.gfzipe.adapter.ZipStorageAdapter;

public class ZipFileLoadTask implements Runnable
{
    public final OpenZipFileActivity activity;
    
    public ZipFileLoadTask(OpenZipFileActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        activity.progressBar.setVisibility(View.GONE);
        
        // The header list is rebuilt only when there are header items; otherwise any earlier
        // header adapter stays in place.
        if(activity.headerItems != null && activity.headerItems.size() != 0)
        {
            activity.rvHeader.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            activity.headerAdapter = new ZipHeaderListAdapter(activity, activity.headerItems);
            activity.rvHeader.setAdapter(activity.headerAdapter);
            ZipHeaderListAdapter.headerClickListener = new ZipHeaderListener(activity);
        }
    
        if(activity.zipItems == null || activity.zipItems.size() == 0)
        {
            activity.recyclerView.setVisibility(View.GONE);
            activity.llEmpty.setVisibility(View.VISIBLE);
            activity.llBottomOption.setVisibility(View.GONE);
        
            // With no items, the bottom bar ends hidden in viewMode 0 and visible in any other
            // mode.
            if(activity.viewMode == 0)
            {
                activity.llBottomOption.setVisibility(View.GONE);
            }
            else
            {
                activity.llBottomOption.setVisibility(View.VISIBLE);
            }
        
            activity.updateToolbarState(true, false, activity.viewMode);
        }
        else
        {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.llEmpty.setVisibility(View.GONE);
        
            if(activity.viewMode == 0)
            {
                activity.llBottomOption.setVisibility(View.GONE);
            }
            else
            {
                activity.llBottomOption.setVisibility(View.VISIBLE);
            }
        
            // This runs after the mode check, so when items exist the bottom bar always ends
            // visible.
            activity.llBottomOption.setVisibility(View.VISIBLE);
        
            activity.updateToolbarState(false, true, activity.viewMode);
            // New layout params with zero margins replace any params set earlier.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.setMargins(0, 0, 0, 0);
            activity.recyclerView.setLayoutParams(params);
            activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            activity.storageAdapter = new ZipStorageAdapter(activity, activity.zipItems, false);
            activity.recyclerView.setAdapter(activity.storageAdapter);
            ZipStorageAdapter.itemClickListener = new ZipItemToggleListener(activity);
            ZipStorageAdapter.storageListener = EmptyZipStorageListener.INSTANCE;
        }
    }
}
