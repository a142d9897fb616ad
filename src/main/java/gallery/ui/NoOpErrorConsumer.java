/*
 * Error callback that casts its argument to Throwable and then does nothing. Any other type throws
 * ClassCastException.
 */
package gallery.ui;

import callback.Callback;

public final class NoOpErrorConsumer implements Callback {

  public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

  @Override
  public final void accept(Object event) {
    final Throwable ignore = (Throwable) event;
  }
}
