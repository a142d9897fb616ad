/*
 * Click handler for the home screen's exit bottom sheet. It reads the int stored under "exitnnum"
 * in the "USER PREFS" preferences. At 1, it closes the sheet, opens ThnakuActivity and finishes
 * the home activity. At any other value, it closes the sheet and calls finishAffinity, which
 * finishes this activity together with those below it in its task that share its affinity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.HomeActivity;
import com.zallalia.gfzipe.Ui.activity.ThnakuActivity;

/**
 * Handles click actions from the Exit Dialog inside HomeActivity.
 */
public class ExitDialogClickListener implements View.OnClickListener {


    public final HomeActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public ExitDialogClickListener(HomeActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = activity.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // A missing key reads as 1, so the ThnakuActivity branch runs until some other value has
        // been stored under that key.
        int exitCount = prefs.getInt("exitnnum", 1);

        if (exitCount == 1) {
            // Stored value 1 (the default): show the Thank You screen
            bottomSheet.dismiss();
            activity.startActivity(new Intent(activity, ThnakuActivity.class));
            activity.finish();
        } else {
            // Otherwise, just exit
            bottomSheet.dismiss();
            activity.finishAffinity();
        }


    }


}
