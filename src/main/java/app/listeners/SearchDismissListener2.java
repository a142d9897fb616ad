/*
 * Click handler that dismisses the Dialog passed to its constructor; the SearchActivity argument
 * is not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.SearchActivity;

public class SearchDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public SearchDismissListener2(SearchActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
