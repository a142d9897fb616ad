package gallery.ui;

import events.AlbumsUpdatedEvent;
import callback.Callback;

public class ValidatedEventConsumer implements Callback {
  public final AlbumsFragment owner;

  public ValidatedEventConsumer(AlbumsFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void accept(Object e) {
    // Only casts the event, so any type other than AlbumsUpdatedEvent throws.
    AlbumsUpdatedEvent folderEvent = (AlbumsUpdatedEvent) e;
  }
}
