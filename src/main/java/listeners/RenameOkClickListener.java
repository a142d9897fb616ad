package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.fragment.PdfFragment;
import com.zallalia.gfzipe.Ui.fragment.WordFragment;

import java.io.File;

import app.gallery.helpers.DialogStyleUtils;
import app.gallery.helpers.DialogWindowUtils;
import app.listeners.EditTextUtils;
import app.ui.listener.TextRenameValidationCancelListener;
import app.ui.listener.TextRenameValidationConfirmListener;
import app.ui.listener.WordRenameConfirmListener;
import util.FileNameUtils;

/**
 * OK of a documents tab's rename dialog. An empty name, or one starting with a space, is refused
 * with a toast. A file keeps its extension: a typed name without a dot gets it appended; if the
 * result would end in another extension, a dialog asks first. The rename runs through the tab's
 * renameFile.
 */
public class RenameOkClickListener implements View.OnClickListener {
    public final PdfFragment fragment;
    public final File file;
    public final AppCompatEditText edtFileName;
    public final Dialog dialog;

    public RenameOkClickListener(PdfFragment fragment, File file, AppCompatEditText edtFileName, Dialog dialog) {
        this.fragment = fragment;
        this.file = file;
        this.edtFileName = edtFileName;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PdfFragment fragment = this.fragment;
        String name = edtFileName.getText().toString();
        if (EditTextUtils.isEmpty(edtFileName)) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.new_name_error_msg), Toast.LENGTH_SHORT).show();
            return;
        }
        if (name.startsWith(" ")) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.folder_name_validation_msg), Toast.LENGTH_SHORT).show();
            return;
        }
        if (file.isDirectory()) {
            dialog.dismiss();
            fragment.renameFile(file, name);
            return;
        }
        String extension = FileNameUtils.getExtension(file.getName());
        String newName = extension.isEmpty() || name.contains(fragment.getString(R.string.dot)) ? name : name + fragment.getString(R.string.dot) + extension;
        if (!FileNameUtils.getExtension(newName).equalsIgnoreCase(extension)) {
            Dialog dialog2 = new Dialog(fragment.getActivity(), R.style.WideDialog);
            DialogStyleUtils.styleDialogView(0, DialogWindowUtils.configureDialog(dialog2, 1, true, R.layout.dialog_rename_validation, true), dialog2, 17, R.id.btn_cancel).setOnClickListener(new TextRenameValidationCancelListener(fragment, dialog2, edtFileName, newName));
            // The Word tab confirms through its own listener.
            dialog2.findViewById(R.id.btn_ok).setOnClickListener(fragment instanceof WordFragment
                    ? new WordRenameConfirmListener((WordFragment) fragment, dialog2, dialog, file, newName)
                    : new TextRenameValidationConfirmListener(fragment, dialog2, dialog, file, newName));
            dialog2.show();
            return;
        }
        dialog.dismiss();
        fragment.renameFile(file, newName);
    }
}
