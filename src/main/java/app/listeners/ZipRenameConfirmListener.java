/*
 * Final confirm step of ZipActivity's rename flow. It dismisses both dialogs it was given and then
 * calls renameFile with the stored file and new name.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.ZipActivity;

import java.io.File;
import java.util.Objects;

// ZIP 重命名确认后执行实际重命名的回调
public class ZipRenameConfirmListener implements View.OnClickListener {
    public final ZipActivity activity;
    public final Dialog firstDialog;
    public final Dialog secondDialog;
    public final File file;
    public final String newName;
    public ZipRenameConfirmListener(ZipActivity activity, Dialog firstDialog,
                                    Dialog secondDialog, File file, String newName) {
        this.activity = activity;
        this.firstDialog = firstDialog;
        this.secondDialog = secondDialog;
        this.file = file;
        this.newName = newName;
    }

    @Override
    public final void onClick(View view) {
        ZipActivity x = this.activity;
        Dialog dialog = this.firstDialog;
        Dialog dialog2 = this.secondDialog;
        File file = this.file;
        String str = this.newName;
        Objects.requireNonNull(x);
        // Both dialogs are closed before renameFile runs, so neither stays on screen while the
        // rename works or if it fails.
        dialog.dismiss();
        dialog2.dismiss();
        x.renameFile(file, str);
    }
}
