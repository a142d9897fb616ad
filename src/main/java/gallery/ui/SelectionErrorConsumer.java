package gallery.ui;

import callback.Callback;

/**
 * Error callback that only casts its argument to Throwable and discards it, so a non-Throwable
 * argument throws.
 */
public final class SelectionErrorConsumer implements Callback {

  public static final SelectionErrorConsumer INSTANCE = new SelectionErrorConsumer();

  @Override
  public final void accept(Object event) {
    final Throwable ignore = (Throwable) event;
  }
}
