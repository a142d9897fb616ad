/*
 * After an extraction in StorageActivity, hides the loading state, clears the selection, reloads
 * currentDir and dismisses the progress dialog. It then shows a success toast and asks the media
 * scanner to index the path.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;

import java.io.File;

public class ExtractDoneTask implements Runnable
{
    public final StorageActivity activity;
    public final String path;
    
    public ExtractDoneTask(StorageActivity activity, File file)
    {
        this.activity = activity;
        // The path is read once here, so a null file fails at construction rather than in run.
        this.path = file.getPath();
    }
    
    @Override
    public final void run()
    {
        activity.hideLoading();
        
        if(path != null)
        {
            activity.selectedItems.clear();
            activity.loadItems(activity.currentDir);
    
            if(activity.progressDialog.isShowing())
            {
                activity.progressDialog.dismiss();
            }
    
            Toast.makeText(activity, activity.getString(R.string.extract_success_msg), Toast.LENGTH_SHORT).show();
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, StorageMediaScanListener2.INSTANCE);
        }
    }
}
