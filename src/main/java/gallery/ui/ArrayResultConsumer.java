/*
 * Handles a DeletedFilesEvent by passing its path list to the albums fragment's refreshAlbums. A
 * null or empty list leaves the fragment untouched, so refreshAlbums always receives at least one
 * path.
 */
package gallery.ui;

import events.DeletedFilesEvent;
import callback.Callback;

import java.util.ArrayList;

public class ArrayResultConsumer implements Callback {
  public final AlbumsFragment owner;

  public ArrayResultConsumer(AlbumsFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void accept(Object event) {
    AlbumsFragment fragment = this.owner;
    DeletedFilesEvent deletedEvent = (DeletedFilesEvent) event;
    ArrayList<String> paths = deletedEvent.paths;
    if (paths != null && paths.size() != 0) {
      new ArrayList<>();
      fragment.refreshAlbums(deletedEvent.paths);
    }
  }
}
