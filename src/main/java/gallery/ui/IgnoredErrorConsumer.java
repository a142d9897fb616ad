package gallery.ui;

import callback.Callback;

/**
 * Takes the throwable and does nothing with it. A non-Throwable argument throws
 * ClassCastException.
 */
public final class IgnoredErrorConsumer implements Callback {

  public static final IgnoredErrorConsumer INSTANCE = new IgnoredErrorConsumer();

  @Override
  public final void accept(Object event) {
    final Throwable ignore = (Throwable) event;
  }
}
