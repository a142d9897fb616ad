/*
 * Click handler that only dismisses the dialog it was built with; the AudioActivity argument is
 * not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.AudioActivity;

public class AudioDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public AudioDismissClickListener(AudioActivity audioActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
