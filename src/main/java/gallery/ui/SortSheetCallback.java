/*
 * Keeps the overlay in step with the sort sheet: when the sheet reaches the hidden state, the
 * overlay is set to GONE. Slide offsets are ignored.
 */
package gallery.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SortSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
  public final SortSheetController controller;

  public SortSheetCallback(SortSheetController controller) {
    this.controller = controller;
  }

  @Override
  public void onSlide(View bottomSheet, float slideOffset) { }

  @Override
  public void onStateChanged(View bottomSheet, int newState) {
    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
      controller.overlay.setVisibility(View.GONE);
    }
  }
}
