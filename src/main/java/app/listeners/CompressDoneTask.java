/*
 * Runs after a compress operation in StorageActivity finishes. With a non-null output path, it
 * asks the media scanner to index that path and posts a ScanResult through
 * EventBusHolder.getInstance(). If operationMode is anything but 1, it also deletes the source and
 * the target, rescanning each path that was actually removed. It then clears the selection,
 * reloads currentDir, closes the progress dialog and shows a success toast.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;

import java.io.File;

import events.ScanResult;
import utils.EventBusHolder;
import utils.FileUtils;

public class CompressDoneTask implements Runnable
{
    public final StorageActivity activity;
    public final String path;
    public final File source;
    public final File target;
    
    public CompressDoneTask(StorageActivity activity, String path, File source, File target)
    {
        this.activity = activity;
        this.path = path;
        this.source = source;
        this.target = target;
    }
    
    @Override
    public final void run()
    {
        StorageActivity activity = this.activity;
        String path = this.path;
        File source = this.source;
        File target = this.target;
    
        // This runs even when path is null, and in that case it is the only step taken.
        activity.hideLoading();
    
        if(path != null)
        {
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, StorageMediaScanListener.INSTANCE);
        
            EventBusHolder.getInstance().post(new ScanResult(path));
        
            if(activity.operationMode != 1)
            {
                // The result is kept so that the source is rescanned only if it was actually
                // deleted.
                boolean sourceDeleted = FileUtils.deleteFile(source, activity);
            
                // target may be null, in which case only the source is deleted.
                if(target != null)
                {
                
                    if(FileUtils.deleteFile(target, activity))
                    {
                        MediaScannerConnection.scanFile(activity, new String[]{target.getPath()}, null, ArchiveScanListener.INSTANCE);
                    }
                }
            
                if(sourceDeleted)
                {
                    MediaScannerConnection.scanFile(activity, new String[]{source.getPath()}, null, StorageScanListener3.INSTANCE);
                }
            }
        
            // The selection is cleared before the reload, so the reloaded list starts with nothing
            // selected.
            activity.selectedItems.clear();
            activity.loadItems(activity.currentDir);
    
            if(activity.progressDialog.isShowing())
            {
                activity.progressDialog.dismiss();
            }
        
            Toast.makeText(activity, activity.getString(R.string.compress_success_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
