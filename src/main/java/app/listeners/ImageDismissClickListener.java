package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.ImageActivity;

/**
 * Click handler that only dismisses its dialog; the ImageActivity argument is not kept.
 */
public class ImageDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public ImageDismissClickListener(ImageActivity imageActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
