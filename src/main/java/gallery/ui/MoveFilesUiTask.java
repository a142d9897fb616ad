/*
 * UI-thread step between loading and moving; nothing happens when the static mediaItems list is
 * null. It builds a fresh CopyMoveState.filesToMove from each MediaItem path in that list and
 * shows the progress dialog, if one exists, with a move message. It then clears the fragment's
 * result lists and starts MoveFilesTask on a new thread toward the picked folder.
 */
package gallery.ui;

import android.app.ProgressDialog;

import utils.CopyMoveState;
import model.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class MoveFilesUiTask implements Runnable {
  public final LoadFilesTask loader;

  public MoveFilesUiTask(LoadFilesTask loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    AlbumsFragment fragment = loader.picker.owner.fragment;
    String folderName = loader.folderName;
    if (AlbumsFragment.mediaItems != null) {
      CopyMoveState.filesToMove = new ArrayList<>();
      for (int j = 0; j < ((ArrayList<Object>) AlbumsFragment.mediaItems).size(); j++) {
        if (((ArrayList<Object>) AlbumsFragment.mediaItems).get(j) != null
            && ((ArrayList<Object>) AlbumsFragment.mediaItems).get(j) instanceof MediaItem) {
          CopyMoveState.filesToMove.add(
              new File(((MediaItem) ((ArrayList<Object>) AlbumsFragment.mediaItems).get(j)).path));
        }
      }
      ProgressDialog progressDialog = fragment.progressDialog;
      if (progressDialog != null) {
        progressDialog.setMessage("Move file");
        fragment.progressDialog.show();
      }
      // Clearing before the worker starts means MoveCompleteTask later sees only this move's
      // results.
      fragment.selectedNames.clear();
      fragment.selectedFiles.clear();
      new Thread(new MoveFilesTask(fragment, folderName)).start();
    }
  }
}
