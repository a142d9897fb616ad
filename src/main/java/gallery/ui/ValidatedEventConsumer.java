package gallery.ui;

import events.FolderEvent;
import util.Callback;

public class ValidatedEventConsumer implements Callback {
  public final AlbumsFragment owner;

  public ValidatedEventConsumer(AlbumsFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void accept(Object e) {
    // Only casts the event, so any type other than FolderEvent throws.
    FolderEvent folderEvent = (FolderEvent) e;
  }
}
