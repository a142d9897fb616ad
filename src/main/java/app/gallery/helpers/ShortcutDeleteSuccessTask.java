/*
 * UI-thread step after deleting from an ActShortcut screen: it closes the progress dialog if
 * shown, resets the toolbar, leaves when no items remain, refreshes the adapter and shows a fixed
 * success toast.
 */
package app.gallery.helpers;

import android.widget.Toast;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

public class ShortcutDeleteSuccessTask implements Runnable{

    public ShortcutDeleteSuccessTask(ActShortcut activity) {
        shortcut = activity;
    }

    public final ActShortcut shortcut;

    @Override
    public void run() {
        if (shortcut.progressDialog != null && shortcut.progressDialog.isShowing()) {
            shortcut.progressDialog.dismiss();
        }
        shortcut.updateToolbarState(true, false, 0);
        if (shortcut.displayItems.size() == 0) {
            shortcut.onBackPressed();
        }
        shortcut.adapter.notifyDataSetChanged();
        Toast.makeText(shortcut, "Delete file successfully", Toast.LENGTH_SHORT)
                .show();
    }
}
