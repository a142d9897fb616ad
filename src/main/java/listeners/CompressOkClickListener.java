package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

import java.io.File;

import app.listeners.TextEndsWithUtil;
import app.listeners.TextStartsWithUtil;
import utils.FileUtils;

/**
 * OK of the zip-name dialog. An empty name, a name with a leading or trailing space, or a name
 * whose archive already exists in compressPath is refused with a toast and the dialog stays
 * open. Otherwise the name becomes zipName and compress() runs (on the SD card only with its
 * write grant; without it request 300 runs it later).
 */
public class CompressOkClickListener implements View.OnClickListener {
    public final PdfFragment fragment;
    public final Dialog dialog;

    public CompressOkClickListener(PdfFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatEditText edtFileName = dialog.findViewById(R.id.edt_file_name);
        String name = edtFileName.getText().toString();
        int message = 0;
        if (name.isEmpty()) {
            message = R.string.zip_validation;
        } else if (TextStartsWithUtil.startsWith(edtFileName, " ") || TextEndsWithUtil.endsWith(edtFileName, " ")) {
            message = R.string.zip_validation1;
        } else if (new File(fragment.compressPath + File.separator + name + fragment.getString(R.string.tag_zip)).exists()) {
            message = R.string.file_name_used_msg;
        }
        if (message != 0) {
            Toast.makeText(fragment.getActivity(), fragment.getString(message), Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.zipName = name;
        dialog.dismiss();
        if (fragment.selectedInStorage) {
            fragment.pendingAction = 3;
            if (FileUtils.checkWriteAccess(new File(fragment.storagePath), fragment.getActivity()) == 2) {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.tag_permission_warn), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        fragment.compress();
    }
}
