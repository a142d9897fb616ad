package listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

/**
 * Cancel of the zip-name dialog: closes it and keeps the selection.
 */
public class CompressCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CompressCancelClickListener(PdfFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
