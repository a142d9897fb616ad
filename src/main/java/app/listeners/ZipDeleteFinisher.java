/*
 * Restores the zip screen after a delete. It resets the toolbar, hides the bottom actions, redraws
 * the list, closes the progress dialog, switches between the list and the empty view, and shows a
 * success toast. It only reads fileList, so the deleted entries must be removed from it before
 * this runs.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import model.FileItem2;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ZipActivity;

import java.util.ArrayList;

public class ZipDeleteFinisher implements Runnable {
    public final ZipActivity activity;
    public ZipDeleteFinisher(ZipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ZipActivity activity = this.activity;
        activity.updateToolbarState(true, false, 0);
        activity.llBottomOption.setVisibility(View.GONE);
        RecyclerView.Adapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ProgressDialog progressDialog = activity.progressDialog;
        // The dialog is dismissed only while it is showing, so one that was never opened or is
        // already closed is left alone.
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        ArrayList<FileItem2> arrayList = activity.fileList;
        // A null or empty list shows the empty placeholder instead of the recycler.
        if (arrayList != null && arrayList.size() != 0) {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.llEmpty.setVisibility(View.GONE);
        } else {
            activity.recyclerView.setVisibility(View.GONE);
            activity.llEmpty.setVisibility(View.VISIBLE);
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.delete_sucess_msg), Toast.LENGTH_SHORT).show();
    }
}
