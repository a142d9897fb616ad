package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

import java.io.File;

import utils.FileUtils;

/**
 * OK of the delete dialog. A selection on the SD card needs the card's write grant first; without
 * it the picker opens (request 300 runs the delete again) and a warning shows.
 */
public class DeleteOkClickListener implements View.OnClickListener {
    public final PdfFragment fragment;
    public final Dialog dialog;

    public DeleteOkClickListener(PdfFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        fragment.pendingAction = 1;
        if (fragment.selectedInStorage && FileUtils.checkWriteAccess(new File(fragment.storagePath), fragment.getActivity()) == 2) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.tag_permission_warn), Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.deleteSelected();
    }
}
