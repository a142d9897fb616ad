/*
 * Click handler that closes the delete dialog on the video screen; the activity argument is not
 * stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.VideoPlayActivity;

public class VideoDismissListener2 implements View.OnClickListener {

    public final Dialog dialog;

    public VideoDismissListener2(VideoPlayActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
