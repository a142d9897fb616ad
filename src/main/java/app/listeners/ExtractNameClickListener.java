/*
 * Handles confirmation of an extraction folder name in the zip viewer. It records the name on the
 * activity, closes the naming dialog, shows the progress dialog and creates the folder
 * currentDir/name. On success it passes the new folder to the media scanner with a
 * MediaScanCallback bound to the activity; if creation fails, nothing more happens here.
 */
package app.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.MediaScannerConnection;
import android.view.View;

import utils.FileUtils;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.OpenZipFileActivity;

import java.io.File;

public class ExtractNameClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final OpenZipFileActivity activity;
    public final String fileName;
    public ExtractNameClickListener(
            OpenZipFileActivity activity,
            String fileName,
            Dialog dialog
    ) {
        this.activity = activity;
        this.fileName = fileName;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        OpenZipFileActivity activity = this.activity;
        String fileName = this.fileName;
        Dialog dialog = this.dialog;
        activity.extractName = fileName;
        // For example, currentDir "/sdcard/Download" with the name "out" gives the folder
        // "/sdcard/Download/out".
        File extractDir = new File(activity.currentDir + File.separator + fileName);
        dialog.dismiss();
        ProgressDialog progressDialog = activity.progressDialog;
        // Progress is shown only if a dialog exists and is not already visible, so repeated clicks
        // do not call show twice.
        if (progressDialog != null && !progressDialog.isShowing()) {
            activity.progressDialog.setMessage(activity.getString(R.string.enter_extract_name));
            activity.progressDialog.show();
        }
        if (FileUtils.createDirectory(extractDir, activity)) {
            MediaScannerConnection.scanFile(activity, new String[]{extractDir.getPath()}, null, new MediaScanCallback(activity));
        }
    }
}
