/*
 * Runnable that finishes an extraction on the favourites screen. It reports the task as finished,
 * reloads the favourites list from currentPath, closes the progress dialog, shows a success toast
 * and asks the media scanner to index the extracted path.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

import java.io.File;

public class FavouriteExtractDoneTask implements Runnable {
    public final FavouriteActivity favouriteActivity;
    public final String extractedPath;

    public FavouriteExtractDoneTask(FavouriteActivity favouriteActivity, File extractedFile) {
        this.favouriteActivity = favouriteActivity;
        // The path is read at construction, so a null extractedFile fails here rather than inside
        // run.
        this.extractedPath = extractedFile.getPath();
    }

    @Override
    public final void run() {
        FavouriteActivity favouriteActivity = this.favouriteActivity;
        String extractedPath = this.extractedPath;
        favouriteActivity.onTaskFinished();
        if (extractedPath != null) {
            favouriteActivity.favouriteList.clear();
            favouriteActivity.loadFiles(favouriteActivity.currentPath);
            if (favouriteActivity.progressDialog.isShowing()) {
                favouriteActivity.progressDialog.dismiss();
            }
            Toast.makeText(favouriteActivity, favouriteActivity.getString
                    (R.string.extract_success_msg), Toast.LENGTH_SHORT).show();
            // The scan is started last, and its listener ignores the result, so nothing here waits
            // on it.
            MediaScannerConnection.scanFile(favouriteActivity, new String[]{

                    extractedPath}, null, FavouriteMediaScanListener2.INSTANCE);
        }
    }
}
