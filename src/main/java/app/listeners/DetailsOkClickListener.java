/*
 * Closes a search result's details dialog when OK is clicked; only the dialog is kept, and the
 * activity argument is not stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.SearchActivity;

/**
 * OK of a search result's details dialog: closes it.
 */
public class DetailsOkClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DetailsOkClickListener(SearchActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
