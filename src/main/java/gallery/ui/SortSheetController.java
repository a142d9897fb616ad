/*
 * Drives the sort bottom sheet and its overlay for one activity. The constructor binds the views,
 * starts the sheet hidden and not draggable, and wires the hidden-state callback, the overlay tap
 * and the item-select listener. show refills the list from a copy of AlbumsFragment.albumsByName,
 * reveals the overlay and expands the sheet 100 ms later. hide removes both the overlay and the
 * sheet. activity and isShown are static, so each new controller replaces the values seen by
 * earlier instances and by the listener and task classes.
 */
package gallery.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import model.MediaItem;
import adapters.SortSheetAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zallalia.gfzipe.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SortSheetController {
  /**
   * ShowSortSheetTask and SortItemSelectListener read this statically, and each construction
   * overwrites it.
   */
  public static BaseActivity activity;
  public RecyclerView list;
  public BottomSheetBehavior behavior;
  public FrameLayout overlay;
  /**
   * Set true by the constructor and by show, and never cleared here. SortItemSelectListener passes
   * it to openFolder.
   */
  public static boolean isShown;
  public SortSheetAdapter adapter;
  public LinkedHashMap<String, ArrayList<MediaItem>> groups;

  public void show() {
    isShown = true;
    overlay.setVisibility(View.VISIBLE);
    refreshAdapter();
    // The expand is delayed 100 ms, so it runs after the overlay and list have been refreshed.
    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
      @Override
      public final void run() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
      }
    }, 100);
  }

  public SortSheetController(BaseActivity activity) {
    SortSheetController.activity = activity;
    isShown = true;
    overlay = activity.findViewById(R.id.rl_sort_back);
    overlay.setVisibility(View.GONE);
    CoordinatorLayout bottomView = activity.findViewById(R.id.bottom_view1);
    behavior = BottomSheetBehavior.from(bottomView);
    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    behavior.setDraggable(false);
    SortSheetCallback callback = new SortSheetCallback(this);
    behavior.addBottomSheetCallback(callback);
    overlay.setOnClickListener(new SheetCloseClickListener(this));
    list = SortSheetController.activity.findViewById(R.id.sortList);
    refreshAdapter();
    SortItemSelectListener listener = new SortItemSelectListener(this);
    // The listener is a static field of SortSheetAdapter, so every adapter instance shares it and
    // the newest controller replaces it.
    SortSheetAdapter.itemSelectListener = listener;
  }

  public void refreshAdapter() {
    // clone makes a shallow copy: later key changes in albumsByName do not reach groups, but the
    // item lists inside are shared.
    groups = (LinkedHashMap<String, ArrayList<MediaItem>>) AlbumsFragment.albumsByName.clone();
    RecyclerView recyclerView = list;
    LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(manager);
    adapter = new SortSheetAdapter(activity, groups);
    recyclerView = list;
    // A new adapter and layout manager are created on every refresh, replacing the previous ones.
    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(false);
  }

  public void hide() {
    overlay.setVisibility(View.GONE);
    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
  }
}
