/*
 * Handles the document screen's popup menu: choosing sort makes the sort view visible and then
 * opens it through SortOpenRunnable; other items do nothing.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DocumentActivity;
import utils.SortManager;
import utils.SortOpenRunnable;

import java.util.Objects;

public class DocumentMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final DocumentActivity activity;

    public DocumentMenuListener(DocumentActivity documentActivity) {
        this.activity = documentActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        DocumentActivity documentActivity = this.activity;
        Objects.requireNonNull(documentActivity);
        if (menuItem.getItemId() == R.id.menu_sort) {
            SortManager sortManager = documentActivity.sortManager;
            sortManager.sortView.setVisibility(View.VISIBLE);
            // Posting with zero delay on the calling thread's looper runs the opener after the
            // current message, once the visibility change has been applied.
            new Handler(Looper.myLooper()).postDelayed(new SortOpenRunnable(sortManager), 0L);
        }
        return false;
    }
}
