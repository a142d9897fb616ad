/*
 * Final step of a move, run on the UI thread. It dismisses the progress dialog if showing, empties
 * the shared files-to-move list and shows a toast. It then posts a ScanResult carrying the
 * fragment's moved files, code 2 and their recorded path strings.
 */
package gallery.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import utils.CopyMoveState;
import utils.EventBusHolder;
import events.ScanResult;

import java.util.ArrayList;

public class MoveCompleteTask implements Runnable {
  public final AlbumsFragment owner;

  public MoveCompleteTask(AlbumsFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void run() {
    AlbumsFragment fragment = this.owner;
    ProgressDialog progressDialog = fragment.progressDialog;
    if (progressDialog != null && progressDialog.isShowing()) {
      fragment.progressDialog.dismiss();
    }
    CopyMoveState.filesToMove = new ArrayList<>();
    Toast.makeText(fragment.requireContext(), "Move file successfully", Toast.LENGTH_SHORT).show();
    EventBusHolder holder = EventBusHolder.getInstance();
    ScanResult result = new ScanResult(fragment.selectedFiles, 2, fragment.selectedNames);
    holder.post(result);
  }
}
