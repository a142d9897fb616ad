/*
 * Handles the storage screen's overflow menu. One item opens a create-folder dialog wired to
 * folder-creation and dismiss listeners, one toggles hidden files, stores the flag in shared
 * preferences and reloads the current folder, and one shows the activity's existing sort dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;

import app.gallery.helpers.DialogStyleUtils;

public class StorageMenuListener implements PopupMenu.OnMenuItemClickListener  {
    public final StorageActivity activity;

    public StorageMenuListener(StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_create_folder) {
            StorageActivity activity = this.activity;

            final Dialog dialog = new Dialog(activity, R.style.WideDialog);

            // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_create_folder);
            dialog.setCanceledOnTouchOutside(true);

            final Window window = dialog.getWindow();
            final Dialog dialog2 = dialog;
            // The casts require the layout's cancel and OK views to be LinearLayouts, otherwise a
            // ClassCastException is thrown.
            LinearLayout cancelButton = (LinearLayout) DialogStyleUtils.styleDialogView(0, window, (Dialog) dialog2, 17, R.id.btn_cancel);
            LinearLayout okButton = (LinearLayout) dialog.findViewById(R.id.btn_ok);
            okButton.setOnClickListener((new StorageCreateFolderListener(activity, dialog)));
            cancelButton.setOnClickListener((new StorageDismissClickListener(activity, dialog)));
            dialog.show();
        } else if (menuItem.getItemId() == R.id.menu_hidden) {
            if (this.activity.showHidden) {
                this.activity.showHidden = false;
            } else {
                this.activity.showHidden = true;
            }

            boolean hiddenFileMode = this.activity.showHidden;

            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences preferences = this.activity.getSharedPreferences("my_file_manager", 0);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("my_file_manager_hidden_file", hiddenFileMode);
            // commit writes synchronously on the calling thread, so the flag is stored before the
            // reload starts.
            editor.commit();
            // displayedFiles is emptied before loadItems runs on the current folder with the new
            // setting.
            this.activity.displayedFiles.clear();
            this.activity.loadItems(this.activity.currentDir);
        } else if (menuItem.getItemId() == R.id.menu_sort) {
            this.activity.sortDialog.show();
        }
        // Returning false reports the click as not consumed, for every menu item.
        return false;
    }
}
