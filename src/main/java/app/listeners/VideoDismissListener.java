/*
 * Click listener used with a video screen dialog. Only the dialog is kept, and each click calls
 * dismiss on it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.VideoActivity;

/**
 * Dismisses the provided dialog instance.
 */
public class VideoDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public VideoDismissListener(VideoActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
