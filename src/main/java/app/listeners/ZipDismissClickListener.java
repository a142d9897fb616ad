package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.ZipActivity;

/**
 * Click handler that dismisses its dialog and nothing else; the ZipActivity argument is ignored.
 */
public class ZipDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public ZipDismissClickListener(ZipActivity zipActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
