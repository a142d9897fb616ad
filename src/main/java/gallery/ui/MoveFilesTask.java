/*
 * Moves every file in the shared CopyMoveState.filesToMove list into the folder at path, on a
 * worker thread. Each successful move records the new File in the fragment's selectedFiles and a
 * path in selectedNames. A failed move is skipped, and any exception is printed before the loop
 * goes on. When the loop ends, PostMoveNotifier is posted to the UI thread, so the fragment's
 * context must be an Activity.
 */
package gallery.ui;

import android.app.Activity;

import utils.CopyMoveState;
import utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class MoveFilesTask implements Runnable {
  public final AlbumsFragment host;
  public final String path;

  public MoveFilesTask(AlbumsFragment host, String path) {
    this.host = host;
    this.path = path;
  }

  @Override
  public final void run() {
    AlbumsFragment fragment = this.host;
    String targetPath = this.path;
    for (int i = 0; i < CopyMoveState.filesToMove.size(); i++) {
      File file = CopyMoveState.filesToMove.get(i);
      File targetDir = new File(targetPath);
      File source = CopyMoveState.filesToMove.get(i);
      try {
        // A directory goes straight to dirPath/name with no check for an existing target.
        if (file.isDirectory()) {
          String dirPath = targetDir.getPath();
          String name = source.getName();
          File target = new File(dirPath + "/" + name);
          if (FileUtils.moveFile(source, target, fragment.requireContext())) {
            fragment.selectedFiles.add(target);
            // For a directory the recorded name is the target path.
            fragment.selectedNames.add(target.getPath());
          }
        } else {
          String dirPath = targetDir.getPath();
          String name = source.getName();
          File target = new File(dirPath + "/" + name);
          ArrayList<String> names;
          if (target.exists()) {
            // A file with this name already exists: append a timestamp to the base name
            String fileName = source.getName();
            // Example: for "photo.jpg" dot is 5, giving baseName "photo" and extension ".jpg". For
            // "README" dot is -1, so the extension is empty.
            int dot = fileName.lastIndexOf('.');
            String baseName = dot < 0 ? fileName : fileName.substring(0, dot);
            String extension = dot < 0 ? "" : fileName.substring(dot);
            String renamedDir = targetDir.getPath();
            long currentTimeMillis = System.currentTimeMillis();
            // With millis 1000, "photo.jpg" becomes "photo_1000.jpg" in the same target folder.
            File renamed = new File(renamedDir + "/" + baseName + "_" + currentTimeMillis + extension);
            if (!FileUtils.moveFile(source, renamed, fragment.requireContext())) {
              // continue skips the recording step, so both lists hold only moved files.
              continue;
            }
            fragment.selectedFiles.add(renamed);
            names = fragment.selectedNames;
          } else {
            if (!FileUtils.moveFile(source, target, fragment.requireContext())) {
              continue;
            }
            fragment.selectedFiles.add(target);
            names = fragment.selectedNames;
          }
          // For a file the recorded name is the source path, taken before the move.
          names.add(file.getPath());
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    ((Activity) fragment.requireContext()).runOnUiThread(new PostMoveNotifier(fragment));
  }
}
