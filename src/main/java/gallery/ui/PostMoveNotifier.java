/*
 * Runs on the UI thread after the move loop. It queues MoveCompleteTask on the current looper with
 * zero delay, behind messages already queued.
 */
package gallery.ui;

import android.os.Handler;
import android.os.Looper;

public class PostMoveNotifier implements Runnable {
  public final AlbumsFragment owner;

  public PostMoveNotifier(AlbumsFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void run() {
    AlbumsFragment fragment = this.owner;
    new Handler(Looper.myLooper()).postDelayed(new MoveCompleteTask(fragment), 0L);
  }
}
