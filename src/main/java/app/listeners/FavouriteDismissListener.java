/*
 * Dismisses the dialog given at construction when clicked; the FavouriteActivity parameter is
 * ignored and never stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

public class FavouriteDismissListener implements View.OnClickListener
{
    public final Dialog dialog;
    
    public FavouriteDismissListener(FavouriteActivity activity, Dialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
