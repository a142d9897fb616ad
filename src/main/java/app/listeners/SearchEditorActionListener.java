/*
 * Runs a file search on the storage screen when the keyboard's search action fires. It trims the
 * query, hides the keyboard, and passes the query to the activity. Blank input shows a toast
 * asking for a file name instead. Any other editor action is left unhandled.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;

import java.util.Objects;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final StorageActivity activity;

    public SearchEditorActionListener(StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        StorageActivity storageActivity = this.activity;

        Objects.requireNonNull(storageActivity);

        boolean handled = false;

        // Action 3 is the IME search action; for any other action, false lets the system handle
        // it.
        if (actionId == 3) {
            // Text of only spaces passes the isEmpty test but fails the trimmed-length test, so it
            // gets the toast.
            if (!storageActivity.edtSearch.getText().toString().isEmpty()
                    && storageActivity.edtSearch.getText().toString().trim().length() != 0) {
                // Surrounding spaces are removed, so "  song " is searched as "song".
                String searchQuery = storageActivity.edtSearch.getText().toString().trim();
                storageActivity.hideKeyboard(storageActivity.edtSearch);
                storageActivity.searchFiles(searchQuery);
            } else {
                Toast.makeText(storageActivity, storageActivity.getString(R.string.enter_file_name), Toast.LENGTH_SHORT).show();
            }
            // The search action is reported as handled whether or not a search ran.
            handled = true;
        }

        return handled;
    }
}
