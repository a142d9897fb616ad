/*
 * Dialog button handler on the home screen that closes the dialog, opens ThnakuActivity and
 * finishes the home activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zallalia.gfzipe.Ui.activity.HomeActivity;
import com.zallalia.gfzipe.Ui.activity.ThnakuActivity;

public class HomeToThanksClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final AlertDialog dialog;

    public HomeToThanksClickListener(HomeActivity homeActivity, AlertDialog dialog) {
        this.activity = homeActivity;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(activity, ThnakuActivity.class);
        activity.startActivity(intent);
        // Finishing the home activity removes it from the back stack, so Back from the next screen
        // does not return here.
        activity.finish();
    }
}
