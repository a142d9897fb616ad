package listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

/**
 * Closes the dialog: the OK of "a file of that name exists", of the details dialog and the cancel of
 * the rename dialog of a documents tab.
 */
public class SameNameOkClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public SameNameOkClickListener(PdfFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
