package gallery.ui;

import java.util.ArrayList;
import java.util.Collection;

public class LoadFilesTask implements Runnable {
  public final FolderPickListener picker;
  public final String folderName;

  public LoadFilesTask(FolderPickListener picker, String folderName) {
    this.picker = picker;
    this.folderName = folderName;
  }

  @Override
  public void run() {
    ((ArrayList<Object>) AlbumsFragment.mediaItems).clear();
    // Refills the shared list with the selected albums. A name missing from visibleAlbums
    // yields null, and addAll then throws.
    ArrayList<String> albumNames = picker.owner.fragment.albumAdapter.selectedNames;
    for (int i = 0; i < albumNames.size(); i++) {
      Collection album = AlbumsFragment.visibleAlbums.get(albumNames.get(i));
      ((ArrayList<Object>) AlbumsFragment.mediaItems).addAll(album);
    }
    // Building the move list continues on the UI thread.
    picker.owner.fragment.getActivity().runOnUiThread(new MoveFilesUiTask(this));
  }
}
