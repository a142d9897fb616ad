/*
 * Closes the sort sheet when its overlay is tapped, by calling the controller's hide.
 */
package gallery.ui;

import android.view.View;

public class SheetCloseClickListener implements View.OnClickListener {
  public final SortSheetController controller;

  public SheetCloseClickListener(SortSheetController controller) {
    this.controller = controller;
  }

  @Override
  public final void onClick(View v) {
    controller.hide();
  }
}
