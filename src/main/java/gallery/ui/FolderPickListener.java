/*
 * When a destination folder is picked, this starts a new thread running LoadFilesTask with that
 * folder name.
 */
package gallery.ui;

public class FolderPickListener implements FolderSortBottomSheet.FolderSelectListener {
  public final DeleteActionDelegate owner;

  public FolderPickListener(DeleteActionDelegate owner) {
    this.owner = owner;
  }

  @Override
  public void onFolderPicked(final String folderName) {
    new Thread(new LoadFilesTask(this, folderName)).start();
  }
}
