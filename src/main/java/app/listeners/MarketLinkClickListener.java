/*
 * Dialog button handler that closes the dialog and opens the app store details page for the stored
 * package id through a VIEW intent with the market scheme.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zallalia.gfzipe.Ui.activity.HomeActivity;

public class MarketLinkClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final AlertDialog dialog;
    public final String packageId;

    public MarketLinkClickListener(HomeActivity homeActivity, AlertDialog dialog, String packageId) {
        this.activity = homeActivity;
        this.dialog = dialog;
        this.packageId = packageId;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The id goes into the URI as given, so it has to be a plain package name.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.packageId)));
    }
}
