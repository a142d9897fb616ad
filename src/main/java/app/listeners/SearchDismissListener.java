/*
 * Click listener for the search screen that closes the dialog given to it. The activity argument
 * is accepted but not stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.SearchActivity;

/**
 * Dismisses the dialog.
 */
public class SearchDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public SearchDismissListener(SearchActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
