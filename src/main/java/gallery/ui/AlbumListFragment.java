/*
 * Builds a picker for one folder's images. The folder is the key at index
 * AlbumsFragment2.pendingCount among ImageDataService.albumsByFolder. Its items are regrouped by
 * folderName, and each group is flattened into the static displayItems list as a HeaderItem
 * followed by that group's items sorted by name. The list is shown in a four-column grid, every
 * entry is marked selectable, and GroupSelectListener and CompressMediaScanListener are wired in.
 * GroupSelectListener and HeaderSpanSizeLookup read displayItems and adapter back through the
 * fragment. An event-bus subscription and a back-key handler live for the life of the view, and
 * onDestroyView ends the subscription.
 */
package gallery.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.service.ImageDataService;

import app.gallery.helpers.ObservableUtils;
import app.gallery.helpers.SetUtils;
import app.gallery.ui.GalleryMainAdapter;
import events.AnalyticsEvent;
import util.FileNameUtils;
import model.HeaderItem;
import model.MediaItem;
import utils.CopyMoveState;
import utils.EventBusHolder;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Picker screen for one group of images, shown under name headers with every entry in selection mode.
 */
public class AlbumListFragment extends androidx.fragment.app.Fragment {
    /**
     * Static so GroupSelectListener can index the same header and item sequence the adapter shows.
     */
    public static List<Object> displayItems = new ArrayList<>();
    public static LinkedHashMap<String, ArrayList<MediaItem>> albumMap;
    public ArrayList<MediaItem> photos = new ArrayList<>();
    public RecyclerView recyclerView;
    public GalleryMainAdapter adapter;
    public LinearLayout emptyView;
    public ProgressBar progressBar;
    public FrameLayout container;
    public ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_album_selection, container, false);
        recyclerView = v.findViewById(R.id.RecyclerView);
        progressBar = v.findViewById(R.id.progress_bar);
        emptyView = v.findViewById(R.id.ll_empty);
        this.container = v.findViewById(R.id.container_id1);
        // The back-key handler reads this flag. While it is true, back opens AlbumsFragment2
        // instead of leaving.
        AlbumsFragment2.loading = true;
        FileNameUtils.getStoragePath(getContext(), true);
        CopyMoveState.selectionMode = true;
        albumMap = new LinkedHashMap<>();
        ArrayList<String> keyList = SetUtils.toList(ImageDataService.albumsByFolder.keySet());


        albumMap.clear();
        // Precondition: pendingCount must be a valid index into the folder keys, taken in
        // albumsByFolder's key-set order.
        photos = ImageDataService.albumsByFolder.get(keyList.get(AlbumsFragment2.pendingCount));
        for (int i = 0; i < photos.size(); i++) {
            MediaItem mediaItem = photos.get(i);
            ArrayList<MediaItem> tempList;
            String vfolder = photos.get(i).folderName;
            // Groups by folderName in first-seen order. Example: items with folder names A, B, A
            // give A to [1st, 3rd] and B to [2nd], with keys in the order A, B.
            if (albumMap.containsKey(vfolder)) {
                tempList = albumMap.get(vfolder);
                if (tempList == null) tempList = new ArrayList<>();
            } else {
                tempList = new ArrayList<>();
            }
            tempList.add(mediaItem);
            albumMap.put(vfolder, tempList);
        }


        ArrayList<String> keys = SetUtils.toList(albumMap.keySet()); // set to list

        displayItems.clear();
        for (int i = 0; i < keys.size(); i++) {
            ArrayList<MediaItem> list = albumMap.get(keys.get(i));
            // Empty or missing groups get no header, so every header in displayItems is followed
            // by at least one item.
            if (list == null || list.size() == 0) continue;

            HeaderItem header = new HeaderItem();
            header.title = keys.get(i);

            //sort by name
            Collections.sort(list, NameComparator.INSTANCE);

            if (list.size() != 0) {
                displayItems.add(header);
                displayItems.addAll(list);
            }
        }

        // On a first call the instance field adapter is still null. This branch only refreshes an
        // adapter left from an earlier view of this fragment.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        }
        if (photos == null || photos.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Four columns. HeaderSpanSizeLookup gives view types 1 and 3 all four spans and every
            // other type one.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new GalleryMainAdapter(getContext(), displayItems);
            Log.e("albumsizeeee", "setAdapter11111: " + displayItems.size());
            GridLayoutManager.SpanSizeLookup manager = new HeaderSpanSizeLookup(this);
            layoutManager.setSpanSizeLookup(manager);

            // The adapter is attached only when there is something to show.
            if (recyclerView != null && displayItems != null && displayItems.size() > 0) {
                recyclerView.setAdapter(adapter);
            }

            adapter.selectAllListener = new GroupSelectListener(this);
            adapter.itemClickListener = new CompressMediaScanListener(this);
        }
        // Puts every header and item in selection mode; null entries are skipped.
        for (int i = 0; i < displayItems.size(); i++) {
            if (displayItems.get(i) == null) continue;
            if (displayItems.get(i) instanceof MediaItem) {
                ((MediaItem) displayItems.get(i)).selectable = true;
            } else {
                ((HeaderItem) displayItems.get(i)).selectable = true;
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();
        // Hides the static progress bar of AlbumsFragment2 once this list is ready.
        AlbumsFragment2.albumsProgressBar.setVisibility(View.GONE);

        // The dialog is configured here but not shown by this method.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.delete_file_title));
        progressDialog.setCanceledOnTouchOutside(false);
        // AnalyticsEvent objects, such as the ones GroupSelectListener posts after a select-all,
        // are delivered off the main thread to PhotosFilterConsumer. Errors go to
        // ErrorLogConsumer. The subscription is registered under this fragment so onDestroyView
        // can drop it with unSubscribe(this).
        EventBusHolder.getInstance()
                .addSubscription(this, ObservableUtils.subscribeInBackground(
                        EventBusHolder.getInstance().toObservable(AnalyticsEvent.class)
                                .subscribeOn(Schedulers.io()))
                        .subscribe(new PhotosFilterConsumer(this), ErrorLogConsumer.INSTANCE));
        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();

        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event is handled, so a single back press acts once. The up event
                // falls through and returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // While loading is true, back shows the container and swaps
                            // AlbumsFragment2 into it on the child back stack. Otherwise the
                            // activity's normal back handling runs.
                            if (AlbumsFragment2.loading) {
                                AlbumListFragment.this.container.setVisibility(View.VISIBLE);
                                androidx.fragment.app.FragmentManager ft = getChildFragmentManager();
                                androidx.fragment.app.FragmentTransaction ft1 = ft.beginTransaction();
                                ft1.replace(R.id.container_id1, new AlbumsFragment2());
                                ft1.addToBackStack("");
                                ft1.commit();

                            } else {
                                getActivity().onBackPressed();
                            }

                            // Returning true consumes the back key so it does not also reach the
                            // activity.
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unSubscribe(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
