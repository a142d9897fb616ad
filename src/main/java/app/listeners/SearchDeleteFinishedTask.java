/*
 * Restores SearchActivity's screen after a delete finishes. It resets the selection state, hides
 * the bottom option bar, refreshes the adapter and closes the progress dialog. It then shows
 * either the list or the empty view, depending on filteredList, and confirms with a toast.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.SearchActivity;

import java.util.ArrayList;

import model.FileItem2;

public class SearchDeleteFinishedTask implements Runnable {
    public final SearchActivity activity;

    public SearchDeleteFinishedTask(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        SearchActivity activity = this.activity;
        activity.setSelectionState(true, false, 0);
        activity.llBottomOption.setVisibility(View.GONE);
        RecyclerView.Adapter adapter = activity.adapter;
        // The adapter may not exist yet, so the refresh is skipped when it is null.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ProgressDialog progressDialog = activity.progressDialog;
        // The dialog is dismissed only when it exists and is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // A null or empty filteredList shows the empty view in place of the list.
        ArrayList<FileItem2> list = activity.filteredList;
        if (list != null && list.size() != 0) {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.llEmpty.setVisibility(View.GONE);
        } else {
            activity.recyclerView.setVisibility(View.GONE);
            activity.llEmpty.setVisibility(View.VISIBLE);
        }
        // The success toast is shown whether or not any results remain.
        Toast.makeText(activity, activity.getResources().getString(R.string.delete_sucess_msg), Toast.LENGTH_SHORT).show();
    }
}
