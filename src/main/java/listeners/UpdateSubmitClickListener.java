/*
 * Handles the tap on the update prompt's submit button. It dismisses the dialog first, then sends
 * an ACTION_VIEW intent for a market URI built from the app's package name.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zallalia.gfzipe.Ui.activity.HomeActivity;

/**
 * "Submit" of the update prompt: closes it and opens this app's store page.
 */
public class UpdateSubmitClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final AlertDialog dialog;

    public UpdateSubmitClickListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The id comes from getPackageName, so the link points at the listing of the app that is
        // running.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
