/*
 * Confirms a search from a dialog: closes the dialog, sets the activity's requestCode to 1 and
 * starts the search, checking write access on searchPath first when needsPermission is set.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.SearchActivity;
import utils.FileUtils;

import java.io.File;

public class SearchStartListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final Dialog dialog;

    public SearchStartListener(SearchActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.requestCode = 1;
        if (!this.activity.needsPermission) {
            this.activity.startSearch();
        } else if (FileUtils.checkWriteAccess(new File(this.activity.searchPath), this.activity) == 2) {
            SearchActivity searchActivity = this.activity;
            Toast.makeText(searchActivity, searchActivity.getResources().getString(R.string.tag_permission_warn), Toast.LENGTH_SHORT).show();
        } else {
            this.activity.startSearch();
        }
    }
}
