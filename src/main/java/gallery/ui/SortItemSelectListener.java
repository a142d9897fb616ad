/*
 * Handles a tap in the sort sheet list. It first hides the sheet. Position -2 schedules
 * ShowSortSheetTask. Any other position opens the folder holding that group's first photo in a
 * HiddenCollection activity, then schedules CallbackRunner. Either task runs 500 ms later on the
 * current thread's looper. Outside a HiddenCollection, a normal position schedules nothing.
 */
package gallery.ui;

import android.os.Handler;
import android.view.View;

import base.BaseActivity;
import app.gallery.helpers.SetUtils;
import adapters.SortSheetAdapter;

import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;

import java.io.File;
import java.util.ArrayList;

public class SortItemSelectListener implements SortSheetAdapter.ItemSelectListener {
  public final SortSheetController controller;

  public SortItemSelectListener(SortSheetController controller) {
    this.controller = controller;
  }

  @Override
  public final void onItemSelected(int position, View v) {
    SortSheetController sheet = this.controller;
    sheet.hide();
    Handler handler;
    Runnable runnable;
    if (position == -2) {
      handler = new Handler();
      runnable = new ShowSortSheetTask(sheet);
    } else {
      // position indexes the keys of groups in insertion order, so position 2 picks the third key.
      // That group must hold at least one item, and its first item's parent folder is opened.
      ArrayList setPosition = SetUtils.toList(sheet.groups.keySet());
      File file = new File(sheet.groups.get(setPosition.get(position)).get(0).path);
      BaseActivity activity = SortSheetController.activity;
      if (!(activity instanceof HiddenCollection)) {
        return;
      }
      ((HiddenCollection) activity).storageHelper.openFolder(
          activity, file.getParentFile().getAbsolutePath(), SortSheetController.isShown, SortSheetController.activity);
      handler = new Handler();
      runnable = new CallbackRunner(sheet);
    }
    handler.postDelayed(runnable, 500L);
  }
}
