/*
 * Confirm handler for a WordFragment rename. On click it dismisses both stored dialogs, then
 * renames the stored file to the stored new name through the fragment's renameFile.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.fragment.WordFragment;

import java.io.File;
import java.util.Objects;

public class WordRenameConfirmListener implements View.OnClickListener {
    public final WordFragment fragment;
    public final Dialog _dialog;
    public final Dialog _dialogRenameView;
    public final File _file;
    public final String _newFileName;

    public WordRenameConfirmListener(WordFragment fragment, Dialog dialog, Dialog dialog2, File file, String str) {
        this.fragment = fragment;
        this._dialog = dialog;
        this._dialogRenameView = dialog2;
        this._file = file;
        this._newFileName = str;
    }

    @Override
    public final void onClick(View view) {
        WordFragment fragment = this.fragment;
        Dialog dialog = this._dialog;
        Dialog renameDialog = this._dialogRenameView;
        File file = this._file;
        String str = this._newFileName;
        // A null fragment fails here before either dialog is touched.
        Objects.requireNonNull(fragment);
        // Both dialogs are closed before renameFile is called, so neither remains on screen while
        // the rename runs.
        dialog.dismiss();
        renameDialog.dismiss();
        fragment.renameFile(file, str);
    }
}
