/*
 * When a zip entry's checkbox is showing, toggles its selected flag, refreshes the adapter and
 * asks OpenZipFileActivity to refresh its list. Clicks on entries without a visible checkbox do
 * nothing.
 */
package app.listeners;

import android.view.View;

import com.zallalia.gfzipe.Ui.activity.OpenZipFileActivity;
import com.zallalia.gfzipe.adapter.ZipStorageAdapter;

import model.FileItem2;

public class ZipItemToggleListener implements ZipStorageAdapter.ZipItemClickListener
{
    public final OpenZipFileActivity activity;
    
    public ZipItemToggleListener(OpenZipFileActivity activity)
    {
        this.activity = activity;
    }
    
    public void onItemClick(int position, View view)
    {
        FileItem2 item = activity.zipItems.get(position);
        
        if(item.checkboxVisible)
        {
            activity.zipItems.get(position).selected = !activity.zipItems.get(position).selected;
            activity.storageAdapter.notifyDataSetChanged();
            activity.refreshList();
        }
    }
}
