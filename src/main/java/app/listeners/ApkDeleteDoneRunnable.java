/*
 * Refreshes the APK list screen once a delete has finished: it resets the toolbar, hides the
 * bottom options, redraws the list, dismisses any showing progress dialog, switches between the
 * list and the empty view, and shows a success toast. It changes views, so it has to run on the
 * main thread.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ApkActivity;

public class ApkDeleteDoneRunnable implements Runnable {
    public final ApkActivity activity;

    public ApkDeleteDoneRunnable(ApkActivity apkActivity) {
        this.activity = apkActivity;
    }

    @Override
    public final void run() {
        ApkActivity apkActivity = this.activity;
        apkActivity.updateToolbarState(true, false, 0);
        apkActivity.llBottomOption.setVisibility(View.GONE);
        RecyclerView.Adapter adapter = apkActivity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ProgressDialog localProgressDialog = apkActivity.progressDialog;
        if (localProgressDialog != null && localProgressDialog.isShowing()) {
            apkActivity.progressDialog.dismiss();
        }
        // A null list counts as empty, so the empty placeholder shows instead of a blank list.
        if (apkActivity.apkList == null || apkActivity.apkList.size() == 0) {
            apkActivity.recyclerView.setVisibility(View.GONE);
            apkActivity.llEmpty.setVisibility(View.VISIBLE);
        } else {
            apkActivity.recyclerView.setVisibility(View.VISIBLE);
            apkActivity.llEmpty.setVisibility(View.GONE);
        }
        Toast.makeText(apkActivity, apkActivity.getResources().getString(R.string.delete_sucess_msg), Toast.LENGTH_SHORT).show();
    }
}
