/*
 * Runs after the sort sheet's special entry is chosen. In a HiddenCollection activity it opens the
 * search bar: it shows the container, focuses the field, attaches the text watcher and expands the
 * bar's sheet without a collapsed stop. It then runs SearchBarRevealTask 300 ms later. In any
 * other activity it shows an AddAlbumDialog whose folder-created callback does nothing.
 */
package gallery.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import base.BaseActivity;
import album.AddAlbumDialog;
import album.SelectionHelper;
import album.SearchBarRevealTask;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;

public class ShowSortSheetTask implements Runnable {
  public final SortSheetController controller;

  public ShowSortSheetTask(SortSheetController controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    BaseActivity activity = SortSheetController.activity;
    if (activity instanceof HiddenCollection) {
      SelectionHelper searchBar = ((HiddenCollection) activity).selectionHelper;
      searchBar.container.setVisibility(View.VISIBLE);
      searchBar.searchField.requestFocus();
      // The watcher is added on each run of this branch.
      searchBar.searchField.addTextChangedListener(searchBar.textWatcher);
      searchBar.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      searchBar.behavior.setSkipCollapsed(true);
      new Handler(Looper.myLooper()).postDelayed(new SearchBarRevealTask(searchBar), 300);
      return;
    }
    AddAlbumDialog dialog = new AddAlbumDialog();
    dialog.folderListener = new AddAlbumDialog.FolderCreatedListener() {
      @Override
      public void onFolderCreated(String folderName) {
      }
    };
    // Shown through the static activity's fragment manager under the tag "exampleBottomSheet".
    dialog.show(SortSheetController.activity.getSupportFragmentManager(), "exampleBottomSheet");
  }
}
