/*
 * Confirm handler for the home screen's exit dialog. It closes the dialog, starts ThnakuActivity
 * and finishes the home activity, so pressing back from that screen does not return to home.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.HomeActivity;
import com.zallalia.gfzipe.Ui.activity.ThnakuActivity;

/**
 * Handles confirmation of exit dialog in HomeActivity.
 */
public class HomeExitListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public HomeExitListener(HomeActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the activity finishes, so it is not left open over a
        // finishing activity.
        dialog.dismiss();

        Intent intent = new Intent(activity, ThnakuActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
