/*
 * Click handler for the confirm button of a rename prompt. It closes two dialogs and then asks the
 * APK screen to rename the stored file to the stored name. All five values are fixed at
 * construction, and a click only reads them.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.ApkActivity;

import java.io.File;

public class ApkConfirmClickListener implements View.OnClickListener {
    public final ApkActivity apkActivity;
    public final Dialog firstDialog;
    public final Dialog secondDialog;
    public final File apkFile;
    public final String apkFileName;

    public ApkConfirmClickListener(
            ApkActivity apkActivity, Dialog firstDialog, Dialog secondDialog, File apkFile, String apkFileName) {
        this.apkActivity = apkActivity;
        this.firstDialog = firstDialog;
        this.secondDialog = secondDialog;
        this.apkFile = apkFile;
        this.apkFileName = apkFileName;
    }

    @Override
    public final void onClick(View view) {
        ApkActivity apkActivity = this.apkActivity;
        Dialog firstDialog = this.firstDialog;
        Dialog secondDialog = this.secondDialog;
        File apkFile = this.apkFile;
        String apkFileName = this.apkFileName;
        // Both dialogs are closed before the rename starts, so neither one stays on screen
        // whatever renameFile does next.
        firstDialog.dismiss();
        secondDialog.dismiss();
        String extension = "";
        if (!apkFile.isDirectory()) {
            String name = apkFile.getName();
            String lowerCase = apkFile.getName();
            if (name.indexOf(".") > 0) {
                extension = lowerCase.substring(lowerCase.lastIndexOf("."), lowerCase.length());
            }
        }
        // The name is passed exactly as it was stored at construction; nothing in this method adds
        // an extension to it.
        apkActivity.renameFile(apkFile, apkFileName);
    }
}
