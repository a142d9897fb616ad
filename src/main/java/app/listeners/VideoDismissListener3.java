/*
 * Click listener that dismisses its stored dialog; the VideoPlayActivity argument is accepted but
 * never kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.VideoPlayActivity;

public class VideoDismissListener3 implements View.OnClickListener
{
    public final Dialog dialog;
    
    public VideoDismissListener3(VideoPlayActivity activity, Dialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
