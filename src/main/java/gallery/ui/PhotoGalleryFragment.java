/*
 * Shows media from ImageDataService in a four-column grid, grouped under section headers, with a
 * multi-select mode on top. The reload and rebuild methods flatten a grouped map into items: a
 * null placeholder first, then each header followed by its sorted MediaItems. setupAdapter then
 * binds items to GalleryMainAdapter and wires the item-click, long-press and header-select
 * callbacks. Selection state lives in flags on the items themselves; updateSelectionUi counts them
 * to show or hide the selection bar, and exitSelectionMode resets it. Event-bus subscriptions for
 * deletion, result and scan events are added in onCreateView and dropped in onDestroyView.
 */
package gallery.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.helpers.DurationUtils;
import app.gallery.helpers.ObservableUtils;
import app.gallery.helpers.SetUtils;
import app.gallery.ui.GalleryMainAdapter;
import sort.SortPrefs;
import settings.Constant;
import events.DeletedFilesEvent;
import events.ResultMessage;
import events.ScanResult;
import model.HeaderItem;
import model.MediaItem;
import com.google.android.material.appbar.AppBarLayout;
import com.zallalia.gfzipe.Gallery.activity.GalleryMainActivity2;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DisplayImageActivity;
import com.zallalia.gfzipe.service.ImageDataService;
import listener.BackPressListener;
import utils.CopyMoveState;
import utils.EventBusHolder;
import utils.PreferenceUtils;
import util.FileNameUtils;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhotoGalleryFragment extends Fragment {
    /**
     * Rows handed to the adapter. After any rebuild, index 0 is null and each HeaderItem is
     * followed by the MediaItems of its group, so loops over it must check for null before
     * casting.
     */
    public List<Object> items = new ArrayList<>();
    public ArrayList<String> pendingPaths = new ArrayList<>();
    public ProgressDialog progressDialog;
    public ImageView closeIcon;
    public ImageView checkAllIcon;
    public RelativeLayout checkAllLayout;
    public RelativeLayout selectionLayout;
    public ImageView addToAlbumIcon;
    public ImageView creativityIcon;
    public ImageView sendIcon;
    public ImageView deleteIcon;
    /**
     * Number of MediaItem rows currently in items. updateSelectionUi compares the checked count
     * against it to decide whether everything is selected, so every rebuild resets it and
     * removeImages decrements it.
     */
    public int itemCount = 0;
    public ImageView uncheckIcon;
    public AppCompatTextView selectText;
    public boolean allSelected = false;
    /**
     * exitSelectionMode casts this to GalleryMainActivity2.PhotosCallback, so the fragment must be
     * built through the one-argument constructor with that type; the no-argument constructor
     * leaves it null.
     */
    public Callback listener;

    public PhotoGalleryFragment() {
    }

    public PhotoGalleryFragment(Callback listener) {
        this.listener = listener;
    }

    /**
     * Static, so it holds a reference to whichever instance last ran onCreateView; its only action
     * is leaving selection mode.
     */
    public static BackPressListener backPressListener;
    /**
     * Recomputed by updateSelectionUi: true when at least one selected item's path contains
     * filterPath.
     */
    public boolean hasMatchingSelection = false;
    /**
     * Storage path from FileNameUtils.getStoragePath, set in onCreateView and used only for the
     * substring test in updateSelectionUi.
     */
    public String filterPath;
    public ProgressBar progressBar;

    /**
     * Clears the rows first, waits in the background for the service's data flag, then rebuilds on
     * the main thread through reloadItems.
     */
    public class LoadImagesTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            items.clear();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // reloadItems reassigns groupedImages from the sort preferences, so the day map taken
            // in doInBackground is only kept when those preferences select it.
            reloadItems();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // busy-waits until the service has finished loading the images
            while (true) {
                if (ImageDataService.dataLoaded) break;
            }
            groupedImages = ImageDataService.imagesByDay;
            return null;
        }
    }

    /**
     * Shows the progress dialog built in onCreateView, unless it is missing or already visible,
     * then hands the work to SaveSelectedFilesTask on a new thread; the dialog is not dismissed
     * here.
     */
    public static void startDeleting(PhotoGalleryFragment photoGalleryFragment) {
        if (photoGalleryFragment.progressDialog != null && !photoGalleryFragment.progressDialog.isShowing()) {
            photoGalleryFragment.progressDialog.setMessage(photoGalleryFragment.getString(R.string.delete_file_title));
            photoGalleryFragment.progressDialog.show();
        }
        Thread thread = new Thread(new SaveSelectedFilesTask(photoGalleryFragment));
        thread.start();
    }

    /**
     * True marks every item and header as selected without touching selectable. False clears both
     * selected and selectable, which returns every row to plain-click behaviour. Only the true
     * branch refreshes the selection bar.
     */
    public final void setAllChecked(boolean z) {
        if (z) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    if (items.get(i) instanceof MediaItem) {
                        ((MediaItem) items.get(i)).selected = true;
                    } else if (items.get(i) instanceof HeaderItem) {
                        ((HeaderItem) items.get(i)).selected = true;
                    }
                }
            }
            adapter.notifyDataSetChanged();
            updateSelectionUi();
            return;
        }
        for (int i2 = 0; i2 < items.size(); i2++) {
            if (items.get(i2) != null) {
                if (items.get(i2) instanceof MediaItem) {
                    ((MediaItem) items.get(i2)).selected = false;
                    ((MediaItem) items.get(i2)).selectable = false;
                } else if (items.get(i2) instanceof HeaderItem) {
                    ((HeaderItem) items.get(i2)).selected = false;
                    ((HeaderItem) items.get(i2)).selectable = false;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * With no rows it shows the empty layout and stops, so no adapter or callbacks are created in
     * that case. Otherwise it builds a new adapter over the same items list, which means later
     * edits to items only need notify calls.
     */
    public final void setupAdapter() {
        progressBar.setVisibility(View.GONE);
        if (items == null || items.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GalleryMainAdapter(getActivity(), items);
        Log.e("kkhgbrjughg", "setAdapter: " + items.size());

        try {
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Rows whose adapter view type is 1 or 3 fill all 4 columns; every other row
                    // takes one cell.
                    return (adapter.getItemViewType(i) == 1 || adapter.getItemViewType(i) == 3) ? 4 : 1;
                }
            });
        } catch (Exception ex) {
        }

        if (items.size() > 0) {
            recyclerView.setAdapter(adapter);
        }

        adapter.itemClickListener = new GalleryMainAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                try {
                    if (items.get(position) instanceof MediaItem) {
                        // In selection mode a tap toggles the item. Otherwise the tap opens the
                        // viewer.
                        if (((MediaItem) items.get(position)).selectable) {

                            if (((MediaItem) items.get(position)).selected) {
                                ((MediaItem) items.get(position)).selected = false;
                            } else {
                                ((MediaItem) items.get(position)).selected = true;
                            }
                            // Walks back to the nearest header above the tapped item. Any toggle
                            // inside a section clears that header's checked mark, so its
                            // select-all state no longer applies.
                            int headerIndex = -1;
                            for (int i = position; i >= 0; i--) {
                                if (items.get(i) instanceof HeaderItem) {
                                    headerIndex = i;
                                    break;
                                }
                            }
                            int index = headerIndex + 1;
                            boolean allMediaItemChecked = true;
                            while (index < items.size()) {
                                if (!(items.get(index) instanceof HeaderItem)) {
                                    if (!((MediaItem) items.get(index)).selected) {
                                        allMediaItemChecked = false;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                index++;
                            }
                            if (headerIndex != -1) {
                                if (((HeaderItem) items.get(headerIndex)).selected) {
                                    ((HeaderItem) items.get(headerIndex)).selected = false;

                                    adapter.notifyItemChanged(headerIndex);
                                }
                            }
                            adapter.notifyItemRangeChanged(position, 1);
                            updateSelectionUi();
                        } else {
                            // The viewer receives only media, so pos is the tapped item's index
                            // among MediaItems. For example, with items [null, H1, A, B, H2, C],
                            // tapping C at position 5 gives paths [A, B, C] and pos 2.
                            int pos = -1;
                            ArrayList<MediaItem> paths = new ArrayList<>();
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i) instanceof MediaItem) {
                                    paths.add((MediaItem) items.get(i));
                                    if (position == i) {
                                        pos = paths.size() - 1;
                                    }
                                }
                            }
                            // The list is passed through the static CopyMoveState.imageList rather
                            // than the intent, so it must be set before the activity starts.
                            CopyMoveState.imageList = new ArrayList<>();
                            CopyMoveState.imageList.addAll(paths);

                            Intent intent = new Intent(getActivity(), DisplayImageActivity.class);
                            intent.putExtra("isGallery", true);
                            intent.putExtra("pos", pos);
                            startActivity(intent);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        adapter.selectionCallback = new LongClickHandler(this);
        // A tap on a header flips its checked state and applies it to every MediaItem up to the
        // next non-MediaItem row. Selecting also marks those items selectable, so later taps on
        // them toggle instead of opening the viewer.
        adapter.selectAllListener = new GalleryMainAdapter.SelectAllListener() {
            @Override
            public void onSelectClick(int position, View v) {
                HeaderItem type = (HeaderItem) items.get(position);
                int trueTypePos = position + 1;
                if (!type.selected) {
                    type.selected = true;
                    for (; trueTypePos < items.size(); trueTypePos++) {
                        if (!(items.get(trueTypePos) instanceof MediaItem)) {
                            break;
                        }
                        MediaItem gallerImages = (MediaItem) items.get(trueTypePos);
                        ((MediaItem) items.get(trueTypePos)).selectable = true;
                        gallerImages.selected = true;
                    }
                } else if (type.selected) {
                    type.selected = false;
                    for (; trueTypePos < items.size(); trueTypePos++) {
                        if (!(items.get(trueTypePos) instanceof MediaItem)) {
                            break;
                        }
                        ((MediaItem) items.get(trueTypePos)).selected = false;
                    }
                } else {
                    return;
                }
                // The range covers the header plus its items. For example, a header at position 1
                // with three items ends the loop at 5, so 4 rows are refreshed starting at 1.
                adapter.notifyItemRangeChanged(position, trueTypePos - position);
                updateSelectionUi();
            }
        };
    }

    /**
     * Counts selected MediaItems and drives the selection bar from that count. Zero selected
     * leaves selection mode entirely; a count equal to itemCount shows the check-all icon.
     */
    public final void updateSelectionUi() {
        int checkedCount = 0;
        ArrayList list = new ArrayList();
        ArrayList list1 = new ArrayList();
        boolean nowHas = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null) {
                if (items.get(i) instanceof MediaItem) {
                    MediaItem media = (MediaItem) items.get(i);
                    if (media.selected) {
                        checkedCount++;
                        if (media.isVideo) {
                            list.add(1);
                        } else {
                            list1.add(0);
                        }

                        if (!nowHas && filterPath != null && !filterPath.equalsIgnoreCase("")) {
                            if (media.path.contains(filterPath)) {
                                nowHas = true;
                            }
                        }
                    }
                }
            }
        }
        hasMatchingSelection = nowHas;

        if (checkedCount == 0) {
            // exitSelectionMode also hides the bar and the check-all icon, then the block below
            // sets the icon again from the count.
            showSelectionBar(false, checkedCount);

            exitSelectionMode();
        } else {
            showSelectionBar(true, checkedCount);
        }

        if (checkedCount == itemCount) {
            allSelected = true;
            checkAllIcon.setVisibility(View.VISIBLE);
        } else {
            allSelected = false;
            checkAllIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the selection bar with the activity's static frameLayout, so exactly one of them is
     * visible. The label is the count followed by a string resource, for example "3" plus that
     * text.
     */
    public final void showSelectionBar(boolean show, int checkedCount) {
        if (show) {
            selectionLayout.setVisibility(View.VISIBLE);
            GalleryMainActivity2.frameLayout.setVisibility(View.GONE);
        } else {
            selectionLayout.setVisibility(View.GONE);
            GalleryMainActivity2.frameLayout.setVisibility(View.VISIBLE);
        }
        selectText.setText(checkedCount + "" + getString(R.string.tag_space_item_selected));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the three subscriptions that onCreateView registered under this fragment.
        EventBusHolder.getInstance().unSubscribe(this);
        CopyMoveState.galleryOpen = false;
    }

    /**
     * Resets item flags on a background thread through ResetSelectionTask, then hides the
     * activity's bottom options and the selection bar right away on the calling thread.
     */
    public final void exitSelectionMode() {
        Thread thread = new Thread(new ResetSelectionTask(this));
        thread.start();

        ((GalleryMainActivity2.PhotosCallback) listener).activity.bottomOptionLayout.setVisibility(View.GONE);

        allSelected = false;
        checkAllIcon.setVisibility(View.GONE);
        showSelectionBar(false, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen with items selected ends selection mode, so the bar is hidden when
        // the user returns.
        if (selectionLayout.getVisibility() == View.VISIBLE) {
            exitSelectionMode();
        }
    }

    public LinearLayout emptyLayout;
    public GalleryMainAdapter adapter;

    public RecyclerView recyclerView;
    /**
     * Assigned by reference, so after rebuildItemsByDate or reloadItems it is the same map object
     * ImageDataService holds. removeFromGroups therefore edits the service's map.
     */
    public LinkedHashMap<String, ArrayList<MediaItem>> groupedImages = new LinkedHashMap<>();

    /**
     * Pads each part to two digits and omits hours when they are zero. For example, 3,725,000 ms
     * gives hours 1 and minutes 62 % 60 = 2, so the text starts "01", the separator and "02",
     * followed by the separator and the seconds from DurationUtils.
     */
    public final String formatDuration(int duration) {
        long milliseconds = duration;
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        long seconds_remainder = DurationUtils.secondsRemainder(TimeUnit.MILLISECONDS, milliseconds,
                TimeUnit.MINUTES, seconds);

        String minutesStr = (minutes < 10) ? ("0" + minutes) : (minutes + "");
        String secondsStr = (seconds_remainder < 10) ? ("0" + seconds_remainder) : (seconds_remainder + "");
        String hoursStr = (hours < 10) ? ("0" + hours) : (hours + "");
        StringBuilder durationBuilder = new StringBuilder();

        if (hours == 0) {
            durationBuilder.append(minutesStr);
        } else {
            durationBuilder.append(hoursStr)
                    .append(getString(R.string.two_dot))
                    .append(minutesStr);
        }
        durationBuilder.append(getString(R.string.two_dot))
                .append(secondsStr);
        return durationBuilder.toString();
    }

    /**
     * Runs on the UI thread: it rebuilds rows from the day map and then recreates the adapter.
     */
    public void refreshItems() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                items.clear();
                rebuildItemsByDate();
                setupAdapter();
            }
        });
    }

    /**
     * Always uses the day grouping, newest modified first. The local list named items shadows the
     * field, hence this.items. For example, groups {A: [x, y], B: []} produce [null, H(A), x, y]
     * with itemCount 2.
     */
    public final void rebuildItemsByDate() {

        groupedImages = ImageDataService.imagesByDay;

        ArrayList<String> titles = SetUtils.toList(groupedImages.keySet());
        items.clear();
        itemCount = 0;
        for (int i = 0; i < titles.size(); i++) {

            ArrayList<MediaItem> items = groupedImages.get(titles.get(i));
            if (items != null && items.size() != 0) {
                HeaderItem headerItem = new HeaderItem();
                headerItem.title = titles.get(i);
                ArrayList<MediaItem> gObjects = new ArrayList<>();
                // Collections.sort reorders the group list in place, so the lists inside the
                // service's map are reordered too.
                gObjects = sortByDate(true, items);
                if (gObjects.size() == 0) {
                    continue;
                }
                this.items.add(headerItem);
                this.items.addAll(gObjects);
                itemCount += gObjects.size();
            }
        }
        this.items.add(0, null);
        // The adapter is only notified if setupAdapter has already created one. Otherwise the rows
        // wait for the next setupAdapter call.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same flattening as rebuildItemsByDate, but over the map the caller passes, still sorted
     * newest modified first.
     */
    public final void rebuildItemsFromMap(LinkedHashMap<String, ArrayList<MediaItem>> images) {
        ArrayList<String> titles = SetUtils.toList(images.keySet());
        items.clear();
        itemCount = 0;
        for (int i = 0; i < titles.size(); i++) {

            ArrayList<MediaItem> items = images.get(titles.get(i));
            if (items != null && items.size() != 0) {
                HeaderItem headerItem = new HeaderItem();
                headerItem.title = titles.get(i);
                ArrayList<MediaItem> gObjects = new ArrayList<>();
                gObjects = sortByDate(true, items);
                if (gObjects.size() == 0) {
                    continue;
                }
                itemCount += gObjects.size();
                this.items.add(headerItem);
                this.items.addAll(gObjects);
            }
        }
        this.items.add(0, null);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Picks the grouping from SortPrefs and the order within each group from
     * Constant.getSortingMode. Those are read separately, so grouping and ordering can differ.
     * requireContext throws if the fragment is detached when the task finishes.
     */
    public void reloadItems() {
        items.clear();
        itemCount = 0;
        int type = Constant.getSortingMode(requireContext());
        // Mode 2 groups by date at day, month or year level. A date-mode string other than D, M or
        // Y leaves groupedImages as it was.
        if (SortPrefs.getSortingMode(requireContext()) == 2) {
            switch (SortPrefs.getDateMode(requireContext())) {
                case "D":
                    groupedImages = ImageDataService.imagesByDay;
                    break;
                case "M":
                    groupedImages = ImageDataService.imagesByMonth;
                    break;
                case "Y":
                    groupedImages = ImageDataService.imagesByYear;
                    break;
            }
        } else if (SortPrefs.getSortingMode(requireContext()) == 0) {
            groupedImages = ImageDataService.primaryGroupedImages;
        } else {
            groupedImages = ImageDataService.secondaryGroupedImages;
        }
        ArrayList<String> titles = SetUtils.toList(groupedImages.keySet());
        for (int i = 0; i < titles.size(); i++) {

            ArrayList<MediaItem> items = groupedImages.get(titles.get(i));
            if (items != null && items.size() != 0) {
                HeaderItem headerItem = new HeaderItem();
                headerItem.title = titles.get(i);
                ArrayList<MediaItem> gObjects = new ArrayList<>();
                // Sort types: 1 and 5 give newest first, 6 gives oldest first, 2 gives newest
                // created first, 7 gives largest first, 8 gives smallest first, and 3 and 4 use the named comparators.
                // Any other type leaves gObjects empty, so the section is skipped.
                switch (type) {
                    case 1:
                    case 5:
                        gObjects = sortByDate(true, items);
                        break;
                    case 2:
                        gObjects = sortByCreated(items);
                        break;
                    case 7:
                        gObjects = sortBySize(true, items);
                        break;
                    case 3:
                        // Cases 3 and 4 sort the group list in place and use it directly, as the
                        // sort helpers do.
                        Collections.sort(items, NameComparator2.INSTANCE);
                        gObjects = items;
                        break;
                    case 4:
                        Collections.sort(items, SizeComparator.INSTANCE);
                        gObjects = items;
                        break;
                    case 6:
                        gObjects = sortByDate(false, items);
                        break;
                    case 8:
                        gObjects = sortBySize(false, items);
                        break;
                }

                if (gObjects.size() == 0) {
                    continue;
                }
                this.items.add(headerItem);
                this.items.addAll(gObjects);
                itemCount += gObjects.size();
            }
        }
        // Same null placeholder at index 0 as in the other rebuild methods. Like them, this
        // method recomputes itemCount from the MediaItems it adds.
        this.items.add(0, null);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * For each path, removes matching MediaItems, ignoring case. When the removed item was its
     * section's only item, its header goes too. For example, [null, H1, A, H2, B] minus A (j = 2:
     * header before, header after) becomes [null, H2, B].
     */
    public final void removeImages(ArrayList<String> pendingPaths) {
        if (items != null && items.size() != 0) {
            for (int i = 0; i < pendingPaths.size(); i++) {
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j) instanceof MediaItem) {
                        if (((MediaItem) items.get(j)).path.equalsIgnoreCase(pendingPaths.get(i))) {
                            boolean isPreviousHeader = j == 0 ? false : (items.get(j - 1) instanceof HeaderItem);
                            // Near the end of the list the next-row check is false. The separate j
                            // == size - 1 test handles an item that is last in the list and
                            // directly after its header.
                            boolean isNextHeader = j >= items.size() - 2 ? false : (items.get(j + 1) instanceof HeaderItem);
                            if ((isPreviousHeader && isNextHeader) || (j == items.size() - 1 && isPreviousHeader)) {
                                items.remove(j);
                                items.remove(j - 1);
                            } else {
                                items.remove(j);
                            }
                            itemCount--;
                            // Steps j back one so that, after the loop's j++, scanning resumes at
                            // the row that slid into the removed slot.
                            if (j == 0) {
                                j = 0;
                            } else {
                                j = j - 1;
                            }
                            // After a match on the final path, it stops scanning the rest of the
                            // rows.
                            if (i == pendingPaths.size() - 1) {
                                break;
                            }
                        }
                    }
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (items == null || items.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }

            // An empty key list sends removeFromGroups down its whole-map branch, so the grouped
            // map is pruned to match.
            removeFromGroups(pendingPaths, new ArrayList<>());
        }
    }

    /**
     * With keys, each key is paired with the path at the same index, so paths must be at least as
     * long as keys. Without keys, every path is checked against every group. In both cases only
     * the first case-insensitive match per group is removed, and groups that end up empty are
     * deleted from the map.
     */
    public void removeFromGroups(ArrayList<String> paths, ArrayList<String> keys) {

        if (paths != null && paths.size() != 0 && keys.size() != 0) {
            for (int j = 0; j < keys.size(); j++) {
                String key = keys.get(j);
                if (key == null || key.equalsIgnoreCase("") || !groupedImages.containsKey(key)) {
                    continue;
                }
                ArrayList<MediaItem> groupItems = groupedImages.get(key);
                if (groupItems == null) {
                    groupItems = new ArrayList<>();
                }
                for (int i = 0; i < groupItems.size(); i++) {
                    try {
                        if (groupItems.get(i).path.equalsIgnoreCase(paths.get(j))) {
                            groupItems.remove(i);
                            break;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        continue;
                    }
                }
                if (groupItems.size() == 0) {
                    groupedImages.remove(key);
                } else {
                    groupedImages.put(key, groupItems);
                }
            }
        } else {
            // The key snapshot keeps the loop independent of deletions from groupedImages. Once
            // deleted, a key returns null and is skipped by the check below.
            ArrayList<String> keysList = SetUtils.toList(groupedImages.keySet());
            for (int j = 0; j < paths.size(); j++) {
                for (int n = 0; n < keysList.size(); n++) {
                    ArrayList<MediaItem> groupItems = groupedImages.get(keysList.get(n));
                    String key = keysList.get(n);
                    if (groupItems == null || groupItems.size() == 0) {
                        continue;
                    }
                    for (int i = 0; i < groupItems.size(); i++) {
                        try {
                            if (groupItems.get(i).path.equalsIgnoreCase(paths.get(j))) {
                                groupItems.remove(i);
                                break;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            continue;
                        }
                    }
                    if (groupItems.size() == 0) {
                        groupedImages.remove(key);
                    } else {
                        groupedImages.put(key, groupItems);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photos, container, false);
        // Marks the gallery as open; onDestroyView clears the flag.
        CopyMoveState.galleryOpen = true;
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyLayout = rootView.findViewById(R.id.ll_empty);
        progressBar = rootView.findViewById(R.id.progress_bar);
        closeIcon = rootView.findViewById(R.id.iv_close);
        selectText = rootView.findViewById(R.id.txt_select);
        uncheckIcon = rootView.findViewById(R.id.iv_uncheck);
        checkAllIcon = rootView.findViewById(R.id.iv_check_all);
        uncheckIcon.setImageDrawable(getActivity().getDrawable(R.drawable.__image_unselect));
        checkAllIcon.setImageDrawable(getActivity().getDrawable(R.drawable.__image_select));
        checkAllLayout = rootView.findViewById(R.id.ll_check_all);
        selectionLayout = rootView.findViewById(R.id.lout_selected);
        AppBarLayout appBarLayout = rootView.findViewById(R.id.apptoolbar);
        addToAlbumIcon = rootView.findViewById(R.id.img_add_to_album);
        TextView txtAddToAlbum = rootView.findViewById(R.id.txt_add_to_album);
        creativityIcon = rootView.findViewById(R.id.img_creativity);
        TextView txtCreativity = rootView.findViewById(R.id.txt_creativity);
        sendIcon = rootView.findViewById(R.id.img_send);
        TextView txtSend = rootView.findViewById(R.id.txt_text_send);
        deleteIcon = rootView.findViewById(R.id.img_delete);
        TextView txtDelete = rootView.findViewById(R.id.txt_text_delete);
        RelativeLayout relFavourites = rootView.findViewById(R.id.ll_favourite);
        relFavourites.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Starts AlbumsResetTask in the background while the progress bar is shown. Rows appear
        // once a rebuild path calls setupAdapter.
        Thread thread = new Thread(new AlbumsResetTask(this));
        thread.start();

        // Builds the app folder under the storage path plus its compress and extract subfolders,
        // creating each only when missing.
        StringBuilder file = new StringBuilder();
        StoragePaths.appendStoragePath(file);
        file.append(File.separator).append(getString(R.string.app_name));
        File newFile1 = new File(file.toString());
        if (!newFile1.exists()) {
            newFile1.mkdirs();
        }
        file = new StringBuilder();
        file.append(newFile1.getPath());
        file.append(File.separator).append(getString(R.string.compress_file));
        File newFile2 = new File(file.toString());
        if (!newFile2.exists()) {
            newFile2.mkdirs();
        }

        file = new StringBuilder();
        file.append(newFile1.getPath());
        file.append(File.separator).append(getString(R.string.extract_file));
        File newFile_1 = new File(file.toString());
        if (!newFile_1.exists()) {
            newFile_1.mkdirs();
        }

        String path = newFile2.getPath();
        String path_1 = newFile_1.getPath();

        filterPath = FileNameUtils.getStoragePath(getContext(), true);
        closeIcon.setOnClickListener(new CloseClickListener(this));
        checkAllLayout.setOnClickListener(new SelectAllToggleListener(this));

        registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new DeleteResultHandler(this));

        // Each subscription is registered under this fragment on the io scheduler:
        // DeletedFilesEvent goes to SelectionResultHandler, ResultMessage to MediaToggleConsumer,
        // and ScanResult to ScanResultHandler. Errors go to the listed consumers.
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(DeletedFilesEvent.class).subscribeOn(Schedulers.io())).subscribe(new SelectionResultHandler(this), IgnoredErrorConsumer.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(ResultMessage.class).subscribeOn(Schedulers.io())).subscribe(new MediaToggleConsumer(this), LoadErrorHandler.INSTANCE));

        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance()
                .toObservable(ScanResult.class)
                .subscribeOn(Schedulers.io())).subscribe(new ScanResultHandler(this), NoOpErrorConsumer.INSTANCE));
        // Created here so that startDeleting can show it. It cannot be dismissed by back or
        // outside taps.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.delete_file_title));
        progressDialog.setCanceledOnTouchOutside(false);

        // The root view must hold focus for the key listener below to receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key release only, so one press is handled once. With the selection bar
                // up, back only leaves selection mode; otherwise it goes to the activity. The
                // event is consumed either way.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (selectionLayout.getVisibility() == View.VISIBLE) {
                        exitSelectionMode();
                    } else {
                        getActivity().onBackPressed();
                    }

                    return true;
                }
                return false;
            }
        });

        backPressListener = new BackPressListener() {
            @Override
            public void onBackPressed() {
                if (selectionLayout.getVisibility() == View.VISIBLE) {
                    exitSelectionMode();
                }
            }
        };

        return rootView;
    }

    /**
     * Empty marker type for the listener field; exitSelectionMode needs the concrete activity
     * callback.
     */
    public interface Callback {
    }

    /** The grid's long press; GalleryMainAdapter reaches the fragment through this$0. */
    public static class LongClickHandler implements GalleryMainAdapter.SelectionCallback {
        public final PhotoGalleryFragment this$0;

        public LongClickHandler(PhotoGalleryFragment fragment) {
            this$0 = fragment;
        }
    }

    /** The reload tasks' steps: take these groups, build the rows from them, show the rows. */
    public void populateItems(LinkedHashMap<String, ArrayList<MediaItem>> groups) {
        groupedImages = groups;
    }

    /**
     * Rebuilds rows from whatever map is currently in groupedImages, normally the one just given
     * to populateItems.
     */
    public void groupItems() {
        rebuildItemsFromMap(groupedImages);
    }

    /**
     * Recreates the adapter over the rebuilt rows, or shows the empty layout when there are none.
     */
    public void updateViews() {
        setupAdapter();
    }

    /** Sort code 2 of the sort sheet, "Created": newest first. */
    public final ArrayList<MediaItem> sortByCreated(ArrayList<MediaItem> arrayList) {
        Collections.sort(arrayList, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem first, MediaItem second) {
                return Long.compare(second.dateCreated, first.dateCreated);
            }
        });
        return arrayList;
    }

    /**
     * Sorts in place and returns the same list. True orders largest first and false smallest
     * first; for example, sizes [5, 20, 10] become [20, 10, 5] with true.
     */
    public final ArrayList<MediaItem> sortBySize(final boolean b, ArrayList<MediaItem> arrayList) {
        Collections.sort(arrayList, new Comparator() {
            public final boolean descending;

            {
                descending = b;
            }

            @Override
            public final int compare(Object obj, Object obj2) {
                boolean z = descending;
                MediaItem file = (MediaItem) obj;
                MediaItem file2 = (MediaItem) obj2;
                if (!z) {
                    return Long.valueOf(file.size).compareTo(Long.valueOf(file2.size));
                }
                try {
                    return Long.valueOf(file2.size).compareTo(Long.valueOf(file.size));
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }

            }
        });
        return arrayList;
    }

    /**
     * Sorts in place by dateModified and returns the same list. True puts the newest first and
     * false the oldest first; for example, times [3, 9, 1] become [9, 3, 1] with true.
     */
    public final ArrayList<MediaItem> sortByDate(final boolean b, ArrayList<MediaItem> arrayList) {
        Collections.sort(arrayList, new Comparator() {
            public final boolean descending;

            {
                descending = b;
            }

            @Override
            public final int compare(Object obj, Object obj2) {
                boolean z = descending;
                MediaItem file = (MediaItem) obj;
                MediaItem file2 = (MediaItem) obj2;
                if (!z) {
                    return Long.valueOf(file.dateModified).compareTo(Long.valueOf(file2.dateModified));
                }
                try {
                    return Long.valueOf(file2.dateModified).compareTo(Long.valueOf(file.dateModified));
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
        return arrayList;
    }

    /**
     * Loads the favourites list, removes the first entry equal to str ignoring case, and saves the
     * list back. The save runs even when nothing matched, and a missing list is saved as an empty
     * one.
     */
    public final void removeRecentPath(String str) {
        ArrayList arrayList;
        ArrayList<String> recentDirectories = PreferenceUtils.getFavourites(getActivity());
        if (recentDirectories == null) {
            arrayList = new ArrayList();
        } else {
            arrayList = recentDirectories;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i) != null && !((String) arrayList.get(i)).equalsIgnoreCase("") && ((String) arrayList.get(i)).equalsIgnoreCase(str)) {
                arrayList.remove(i);
                break;
            }
        }
        PreferenceUtils.saveFavourites(getActivity(), arrayList);
    }
}
