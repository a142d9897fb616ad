/*
 * Confirms a rename whose extension changes. It closes this prompt and the rename dialog
 * underneath, then asks the fragment to rename the file to the proposed name.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

import java.io.File;

/**
 * OK of "change the extension?": closes it and the rename dialog, then renames.
 */
public class TextRenameValidationConfirmListener implements View.OnClickListener {
    public final PdfFragment fragment;
    public final Dialog dialog;
    public final Dialog renameDialog;
    public final File file;
    public final String newName;

    public TextRenameValidationConfirmListener(PdfFragment fragment, Dialog dialog, Dialog renameDialog, File file, String newName) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.renameDialog = renameDialog;
        this.file = file;
        this.newName = newName;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        renameDialog.dismiss();
        // Both dialogs are dismissed before the rename, so neither is left on screen while
        // PdfFragment.renameFile runs.
        fragment.renameFile(file, newName);
    }
}
