/*
 * Click listener that closes the Dialog handed to its constructor; the FavouriteActivity argument
 * is not used, and the clicked view does not affect what happens.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

public class FavouriteDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public FavouriteDismissListener2(FavouriteActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
