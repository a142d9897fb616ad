/*
 * Click listener that closes the dialog it holds; the ImageActivity passed in is not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.ImageActivity;

public class ImageCloseListener implements View.OnClickListener
{
    public final Dialog dialog;
    
    public ImageCloseListener(ImageActivity activity, Dialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
