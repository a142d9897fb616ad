package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.SearchActivity;

import java.io.File;
import java.util.Objects;

/**
 * OK of the "extension changed" dialog of a search result's rename. It closes both dialogs, then
 * renames through the activity.
 */
public class SearchDeleteConfirmListener implements View.OnClickListener {

    public final SearchActivity activity;
    public final Dialog dialog;
    public final Dialog confirmDialog;
    public final File file;
    public final String name;

    @Override
    public final void onClick(View v) {
        SearchActivity activity = this.activity;
        Dialog dialog = this.dialog;
        Dialog dialog2 = this.confirmDialog;
        File file = this.file;
        String str = this.name;
        Objects.requireNonNull(activity);
        // Both dialogs are closed before renameFile runs, so neither stays open while it works.
        dialog.dismiss();
        dialog2.dismiss();
        activity.renameFile(file, str);
    }

    public SearchDeleteConfirmListener(SearchActivity activity, Dialog dialog, Dialog dialog2, File file, String str) {
        this.activity = activity;
        this.dialog = dialog;
        this.confirmDialog = dialog2;
        this.file = file;
        this.name = str;
    }
}
