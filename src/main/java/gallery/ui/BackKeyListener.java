/*
 * Handles the back key only on release. If the fragment's selection bar is visible it hides the
 * bar; otherwise it calls the activity's onBackPressed. In both cases the key is consumed, and all
 * other key events pass through.
 */
package gallery.ui;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener {

  public final AlbumsFragment host;

  public BackKeyListener(AlbumsFragment host) {
    this.host = host;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    boolean handled = false;
    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
      if (host.selectionBar.getVisibility() == View.VISIBLE) {
        host.hideSelectionBar();
      } else {
        host.getActivity().onBackPressed();
      }
      handled = true;
    }
    return handled;
  }
}
