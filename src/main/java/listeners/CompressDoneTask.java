package listeners;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

import java.io.File;

import events.ScanResult;
import utils.EventBusHolder;
import utils.FileUtils;

/**
 * Runs on the UI thread once the archive is written: indexes it and tells every list, removes the
 * staging copy of a several-file archive (tempRoot is null for one file, which is zipped in
 * place), leaves selection mode and reports success.
 */
public class CompressDoneTask implements Runnable {
    public final PdfFragment fragment;
    public final String zipPath;
    public final File source;
    public final File tempRoot;

    public CompressDoneTask(PdfFragment fragment, String zipPath, File source, File tempRoot) {
        this.fragment = fragment;
        this.zipPath = zipPath;
        this.source = source;
        this.tempRoot = tempRoot;
    }

    @Override
    public final void run() {
        PdfFragment fragment = this.fragment;
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        MediaScannerConnection.scanFile(fragment.getActivity(), new String[]{zipPath}, null, null);
        EventBusHolder.getInstance().post(new ScanResult(zipPath));
        if (tempRoot != null) {
            FileUtils.deleteFile(source, fragment.getActivity());
            FileUtils.deleteFile(tempRoot, fragment.getActivity());
        }
        fragment.clearSelection();
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.compress_success_msg), Toast.LENGTH_SHORT).show();
    }
}
