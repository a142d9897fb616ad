/*
 * Closes the prompt dialog, then runs the pending action on VideoPlayActivity. The one exception
 * is a video at index that lies under the path from FileNameUtils.getStoragePath where
 * FileUtils.checkWriteAccess returns 2 for that path; then a warning toast is shown instead.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.VideoPlayActivity;

import java.io.File;

import util.FileNameUtils;
import utils.FileUtils;

public class TagPermissionClickListener implements View.OnClickListener
{
    public final VideoPlayActivity activity;
    public final Dialog dialog;
    public final int index;
    
    public TagPermissionClickListener(VideoPlayActivity activity, Dialog dialog, int index)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.index = index;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        String path = FileNameUtils.getStoragePath(activity, true);
    
        // A null or empty storage path means no check is made, and the action goes ahead.
        if(path == null || path.equalsIgnoreCase(""))
        {
            activity.onActionConfirmed();
        }
        else
        {
            // This is a substring match, so any video path containing the storage path counts;
            // index must be valid in videoList.
            if(activity.videoList.get(index).path.contains(path))
            {
                if(FileUtils.checkWriteAccess(new File(path), activity) == 2)
                {
                    {
                        Toast.makeText(activity, activity.getResources().getString(R.string.tag_permission_warn), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    activity.onActionConfirmed();
                }
            }
            else
            {
                activity.onActionConfirmed();
            }
        }
    }
}
