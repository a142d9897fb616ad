/*
 * Click handler that only dismisses its dialog; the FavouriteActivity argument is not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

public class FavouriteDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public FavouriteDismissClickListener(FavouriteActivity favouriteActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
