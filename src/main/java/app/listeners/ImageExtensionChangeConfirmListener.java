package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.ImageActivity;

import java.io.File;

/**
 * OK on the Images screen's "change the extension?" prompt: closes the prompt and the rename dialog, then renames file to name.
 */
public class ImageExtensionChangeConfirmListener implements View.OnClickListener {
    public final ImageActivity activity;
    public final Dialog validationDialog;
    public final Dialog renameDialog;
    public final File file;
    public final String name;

    public ImageExtensionChangeConfirmListener(ImageActivity activity, Dialog validationDialog, Dialog renameDialog, File file, String name) {
        this.activity = activity;
        this.validationDialog = validationDialog;
        this.renameDialog = renameDialog;
        this.file = file;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        validationDialog.dismiss();
        renameDialog.dismiss();
        activity.renameFile(file, name);
    }
}
