/*
 * Finishes a copy operation. It must run on a thread with a Looper, because the Handler is built
 * from Looper.myLooper(). After a 20 ms delay it empties the shared files-to-move list, shows a
 * success toast and posts a ScanResult for the copied list with code 1. It then dismisses the
 * progress dialog if it is showing.
 */
package gallery.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import utils.CopyMoveState;
import utils.EventBusHolder;
import events.ScanResult;

import java.util.ArrayList;

public class CopyFilesTask implements Runnable {
  public final AlbumsFragment host;
  public final ArrayList list;

  public CopyFilesTask(AlbumsFragment host, ArrayList list) {
    this.host = host;
    this.list = list;
  }

  @Override
  public void run() {
    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        CopyMoveState.filesToMove = new ArrayList<>();
        Toast.makeText(host.requireContext(), "Files copied successfully..", Toast.LENGTH_SHORT).show();
        EventBusHolder.getInstance().post(new ScanResult(list, 1, new ArrayList<String>()));
        ProgressDialog progressDialog = host.progressDialog;
        // The dialog may be null or already closed, so it is dismissed only while showing.
        if (progressDialog != null && progressDialog.isShowing()) {
          host.progressDialog.dismiss();
        }
      }
    }, 20);
  }
}
