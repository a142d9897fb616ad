/*
 * Shows media albums in a two-column grid with a selection mode, deletion and event-driven
 * refresh. onCreateView starts WaitForScanTask and registers scan, delete, rename and album-update
 * handlers on EventBusHolder, keyed to this fragment so that onDestroyView can drop them all
 * together. loadAlbums builds an ordered album map on a worker thread, with pinned albums first.
 * It stores that map in the static fields, then builds the adapter on the UI thread. Deletions
 * edit the shared ImageDataService.albumsByFolder through removeFromAlbums, and refreshAlbums or
 * loadAlbums then rebuild the grid from it.
 */
package gallery.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallalia.gfzipe.Gallery.activity.GalleryMainActivity2;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.service.ImageDataService;

import album.GridSpacingDecoration;
import events.AlbumsUpdatedEvent;
import events.DeletedFilesEvent;
import events.FileRenamedEvent;
import events.ScanResult;
import model.MediaItem;
import rx.Observable;
import app.gallery.helpers.DurationUtils;
import app.gallery.helpers.ObservableUtils;
import app.gallery.helpers.SetUtils;
import app.gallery.ui.AlbumWithAdAdapter;
import rx.schedulers.Schedulers;
import utils.EventBusHolder;
import utils.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AlbumsFragment extends Fragment {
    /**
     * Static, so it is shared by every instance and by helper classes; loadAlbums points it at the
     * same map object as visibleAlbums.
     */
    public static LinkedHashMap<String, ArrayList<MediaItem>> albumsByName = new LinkedHashMap<>();

    /**
     * Turns a millisecond count into "mm:ss", or "hh:mm:ss" once an hour is reached, with
     * R.string.two_dot as the separator; the seconds part comes from
     * DurationUtils.secondsRemainder.
     */
    public static String formatDuration(AlbumsFragment albumsFragment, int i) {
        Objects.requireNonNull(albumsFragment);
        long toMillisDuration = i;
        TimeUnit timeUnitMillis     = TimeUnit.MILLISECONDS;
        long hours  = timeUnitMillis.toHours(toMillisDuration);
        long minutes = timeUnitMillis.toMinutes(toMillisDuration);
        long seconds = timeUnitMillis.toSeconds(toMillisDuration);
        long sec = DurationUtils.secondsRemainder(timeUnitMillis, toMillisDuration, TimeUnit.MINUTES, seconds);
        // toMinutes gives total minutes, so the value is wrapped: 3,725,000 ms gives 62 minutes,
        // shown as "02" beside hours "01".
        String minutesText = minutes % 60 < 10 ? "0" + minutes % 60 : String.valueOf(minutes % 60);
        String secondsText = sec < 10 ? "0" + sec : String.valueOf(sec);
        // Hours are not wrapped and are padded only below 10, so 100 hours prints as "100".
        String hoursText = hours < 10 ? "0" + hours : String.valueOf(hours);
        StringBuilder androidStringBuilder;
        // With zero hours the hour segment is left out entirely instead of being printed as "00".
        if (hours == 0) {
            androidStringBuilder = new StringBuilder(minutesText);
        } else {
            androidStringBuilder = new StringBuilder(hoursText);
            androidStringBuilder.append(albumsFragment.getString(R.string.two_dot));
            androidStringBuilder.append(minutesText);
        }
        androidStringBuilder.append(albumsFragment.getString(R.string.two_dot));
        androidStringBuilder.append(secondsText);
        return androidStringBuilder.toString();
    }

    public static LinkedHashMap<String, ArrayList<MediaItem>> visibleAlbums = new LinkedHashMap<>();
    /**
     * A mixed list of MediaItem and HeaderItem rows; DeleteFilesTask deletes the files of its
     * MediaItems and then strips them, and any headers left empty, out of this list.
     */
    public static List<Object> mediaItems = new ArrayList<>();
    public View rootView;
    public RecyclerView recyclerView;
    public AlbumWithAdAdapter albumAdapter;
    public LinearLayout emptyLayout;
    public RelativeLayout selectionBar;
    public ImageView closeButton;
    public TextView selectedCountText;
    public LinearLayout checkAllLayout;
    public LinearLayout uncheckLayout;
    public ImageView menuButton;
    public ProgressDialog progressDialog;
    /**
     * Suffix counter for getUniqueFile; that method only increases it, so a later search starts
     * from the last index it reached.
     */
    public int copyIndex = 0;
    /**
     * Collects every path that DeleteFilesTask deleted; the whole list is sent with each
     * DeletedFilesEvent.
     */
    public ArrayList<String> selectedPaths;
    public ArrayList<String> selectedNames = new ArrayList<>();
    public ArrayList<File> selectedFiles = new ArrayList<>();


    /**
     * Removes items from ImageDataService.albumsByFolder in one of two modes. With empty names,
     * every album is searched for each path. Otherwise names.get(i) is the folder to search for
     * paths.get(i). Any album left empty is dropped from the map.
     */
    public void removeFromAlbums(ArrayList<String> paths, ArrayList<String> names) {
        // Keys are copied first so that albums can be removed from the map while this loop runs.
        ArrayList clonedKeys = SetUtils.toList(ImageDataService.albumsByFolder.keySet());
        String pathToRemove;
        String clonedFileName;

        if (paths == null || paths.size() == 0 || names.size() == 0) {
            for (int i = 0; i < paths.size(); i++) {
                for (int pa = 0; pa < clonedKeys.size(); pa++) {
                    ArrayList<MediaItem> mediaList = ImageDataService.albumsByFolder.get(clonedKeys.get(pa));
                    clonedFileName = ((String) clonedKeys.get(pa));
                    // Albums with a null or empty list are skipped here and kept in the map.
                    if (mediaList == null || mediaList.size() == 0)
                        continue;
                    for (int pa1 = 0; pa1 < mediaList.size(); pa1++) {
                        try {
                            // Only the first item whose path matches, ignoring case, is removed
                            // per album; the break stops the loop before the shifted indexes
                            // matter.
                            if (mediaList.get(pa1).path.equalsIgnoreCase(paths.get(i))) {
                                mediaList.remove(pa1);
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The list is changed in place; an empty album is removed, otherwise its key
                    // is put back with the same list.
                    if (mediaList.size() == 0)
                        ImageDataService.albumsByFolder.remove(clonedFileName);
                    else
                        ImageDataService.albumsByFolder.put(clonedFileName, mediaList);
                }
            }
            return;
        }

        for (int index = 0; index < names.size(); index++) {
            pathToRemove = names.get(index);
            // Null, empty or unknown folder names are skipped, so paths.get(index) is only reached
            // for folders that exist in the map.
            if (pathToRemove != null && !pathToRemove.equalsIgnoreCase("") && ImageDataService.albumsByFolder.containsKey(pathToRemove)) {
                ArrayList<MediaItem> galleryMediaFiles = ImageDataService.albumsByFolder.get(pathToRemove);
                // A null list becomes empty, so the size check below then removes that key.
                if (galleryMediaFiles == null)
                    galleryMediaFiles = new ArrayList<>();
                for (int p = 0; p < galleryMediaFiles.size(); p++) {
                    try {
                        if (galleryMediaFiles.get(p).path.equalsIgnoreCase(paths
                                .get(index))) {
                            galleryMediaFiles.remove(p);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (galleryMediaFiles.size() == 0)
                    ImageDataService.albumsByFolder.remove(pathToRemove);
                else
                    ImageDataService.albumsByFolder.put(pathToRemove, galleryMediaFiles);
            }
        }
    }

    public AlbumsFragment() {
        this.selectedPaths = new ArrayList<>();
        new LinkedHashMap<>();
    }

    public AlbumsFragment(GalleryMainActivity2 homeActivity) {
        this.selectedPaths = new ArrayList<>();
        new LinkedHashMap<>();
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
    }
    

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Views are looked up before any listener or subscription refers to them.
        rootView = layoutInflater.inflate(R.layout.fragment_albums, viewGroup, false);
        GalleryMainActivity2 homeActivity = (GalleryMainActivity2) getActivity();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyLayout = rootView.findViewById(R.id.ll_empty);
        menuButton = rootView.findViewById(R.id.btnMenu);
        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        FloatingActionButton floatingActionButton = rootView.findViewById(R.id.fab);
        selectionBar = rootView.findViewById(R.id.layoutSelected1);
        closeButton = rootView.findViewById(R.id.iv_close);
        selectedCountText = rootView.findViewById(R.id.txt_select);
        checkAllLayout = rootView.findViewById(R.id.iv_check_all);
        uncheckLayout = rootView.findViewById(R.id.iv_uncheck);
        recyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen._3sdp)));
        // Runs on a plain thread; WaitForScanTask waits for ImageDataService.dataLoaded and then
        // posts AlbumsReloadTask to the UI thread.
        new Thread(new WaitForScanTask(this)).start();
        EventBusHolder instance = EventBusHolder.getInstance();
        EventBusHolder instance2 = EventBusHolder.getInstance();
        // ScanResult events are handled by MediaScanResultConsumer and errors by
        // LoadErrorConsumer, registered under this fragment so onDestroyView can end them.
        Observable eventObservable2 = instance2.toObservable(ScanResult.class);
        Observable backgroundThread = ObservableUtils.subscribeInBackground(eventObservable2.subscribeOn(Schedulers.io()));
        MediaScanResultConsumer mediaScanResultConsumer = new MediaScanResultConsumer(this);
        LoadErrorConsumer loadErrorConsumer = LoadErrorConsumer.INSTANCE;
        instance.addSubscription(this, backgroundThread.subscribe(mediaScanResultConsumer, loadErrorConsumer));
        EventBusHolder instance3 = EventBusHolder.getInstance();
        // DeletedFilesEvent, which DeleteFilesTask posts, is routed to ArrayResultConsumer.
        instance3.addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(DeletedFilesEvent.class).subscribeOn(Schedulers.io())).subscribe(new ArrayResultConsumer(this), AlbumReloadErrorHandler.INSTANCE));
        // This dialog is shared with DeleteConfirmClickListener and DeleteDoneTask; making it
        // non-cancelable keeps it on screen until the delete finishes.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.requestWindowFeature(1);
        progressDialog.setCancelable(false);
        this.progressDialog.setMessage(getString(R.string.delete_file_title));
        this.progressDialog.setCanceledOnTouchOutside(false);
        EventBusHolder instance4 = EventBusHolder.getInstance();
        // FileRenamedEvent goes to MediaFileRenameConsumer, with DeleteErrorConsumer receiving
        // errors.
        instance4.addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(FileRenamedEvent.class).subscribeOn(Schedulers.io())).subscribe(new MediaFileRenameConsumer(this), DeleteErrorConsumer.INSTANCE));
        EventBusHolder instance5 = EventBusHolder.getInstance();
        // AlbumsUpdatedEvent goes to ValidatedEventConsumer, with AlbumLoadErrorHandler receiving
        // errors.
        instance5.addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(AlbumsUpdatedEvent.class).subscribeOn(Schedulers.io())).subscribe(new ValidatedEventConsumer(this), AlbumLoadErrorHandler.INSTANCE));
        rootView.setOnKeyListener(new BackKeyListener(this));
        uncheckLayout.setOnClickListener(new SelectAllClickListener(this));
        checkAllLayout.setOnClickListener(new ShowSortClickListener(this));
        closeButton.setOnClickListener(new ShowFolderClickListener(this));
        // hideSelectionBar swallows every exception, so before an adapter exists this call stops
        // at the adapter and leaves the bar as it is.
        if (selectionBar.getVisibility() == View.VISIBLE) {
            hideSelectionBar();
        }
        menuButton.setOnClickListener(new AlbumMenuClickListener(this));
        floatingActionButton.setOnClickListener(new NewAlbumClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every subscription that onCreateView added under this fragment, so no handler
        // touches views after they are gone.
        EventBusHolder.getInstance().unSubscribe(this);
    }

    /**
     * Builds dir/name(copyIndex) and, while that file exists, increments copyIndex and tries
     * again. With name "Trip" and (0) taken, it returns .../Trip(1). The file is only named, not
     * created, and recursion depth grows with the number of taken names.
     */
    public final File getUniqueFile(String name, String dir) {
        File file = new File(dir + "/" + name + "(" + copyIndex + ")");
        if (!file.exists()) {
            return file;
        }
        copyIndex++;
        return getUniqueFile(name, dir);
    }

    /**
     * Exact, case-sensitive match against the pinned album list that PreferenceUtils reads for the
     * activity.
     */
    public boolean containsPath(String path) {
        ArrayList<String> storedPaths = PreferenceUtils.getPinnedAlbums(getActivity());
        for (int i = 0; i < storedPaths.size(); i++) {
            if (storedPaths.get(i).equals(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the map off the UI thread, then creates the adapter on it; the method returns before
     * either step finishes.
     */
    public void loadAlbums() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LinkedHashMap<String, ArrayList<MediaItem>> built = new LinkedHashMap<>();
                    ArrayList<String> selectedPathList = PreferenceUtils.getPinnedAlbums(getActivity());
                    // Pinned albums come first, in their stored order, and only if albumsByFolder
                    // still has them; repeating the same put inside the inner loop adds each name
                    // once.
                    for (int i = 0; i < selectedPathList.size(); i++) {
                        for (int j = 0; j < ImageDataService.albumsByFolder.size(); j++) {
                            if (ImageDataService.albumsByFolder.containsKey(selectedPathList.get(i))) {
                                built.put(selectedPathList.get(i), ImageDataService.albumsByFolder.get(selectedPathList.get(i)));
                            }
                        }
                    }
                    // The remaining albums follow in albumsByFolder's order, and containsKey
                    // blocks duplicates: pinned [B] with albums A, B, C gives B, A, C.
                    ArrayList keys = new ArrayList();
                    keys.addAll(ImageDataService.albumsByFolder.keySet());
                    for (int k = 0; k < ImageDataService.albumsByFolder.size(); k++) {
                        if (!built.containsKey(keys.get(k).toString())) {
                            built.put(keys.get(k).toString(), ImageDataService.albumsByFolder.get(keys.get(k).toString()));
                        }
                    }
                    // Both static fields end up pointing at this one new map.
                    visibleAlbums = built;
                    albumsByName = visibleAlbums;
                    // A detached fragment has no activity, so the UI step is skipped and the grid
                    // keeps its old adapter.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clears any selection held by the old adapter before a new one
                                // replaces it.
                                hideSelectionBar();
                                getActivity();
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

                                FragmentActivity context = requireActivity();
                                final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                                recyclerView.setLayoutManager(gridLayoutManager);
                                FragmentActivity activity = getActivity();
                                LinkedHashMap<String, ArrayList<MediaItem>> albums = albumsByName;
                                albumAdapter = new AlbumWithAdAdapter(activity, albums);
                                Log.e("albumsizeeee", "setAdapter: "+ albumsByName.size());
                                try {
                                    // Any exception from attaching the span lookup is ignored,
                                    // leaving default spans.
                                    gridLayoutManager.setSpanSizeLookup(new PhotoSpanSizeLookup(AlbumsFragment.this));
                                } catch (Exception e) {
                                    // ignored
                                }

                                albumAdapter.selectionListener = new SelectionCountListener(AlbumsFragment.this);
                                // The adapter is attached only when at least one album exists;
                                // with none, the RecyclerView keeps whatever adapter it had.
                                if(albumsByName.size()>0)
                                    recyclerView.setAdapter(albumAdapter);
                                recyclerView.setHasFixedSize(false);
                                albumAdapter.hiddenListener = new PhotoItemListenerAdapter(AlbumsFragment.this);
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the given paths from every album, because an empty names list selects the search-all
     * mode. It reloads only once an adapter exists. The empty view is then toggled at once from
     * albumsByFolder, without waiting for the asynchronous reload.
     */
    public final void refreshAlbums(ArrayList<String> paths) {
        removeFromAlbums(paths, new ArrayList());
        if (albumAdapter != null) {
            loadAlbums();
        }
        LinkedHashMap<String, ArrayList<MediaItem>> albums = ImageDataService.albumsByFolder;
        if (albums == null || albums.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the adapter's selection, leaves selection mode and reports a count of 0, then hides
     * the bar and shows GalleryMainActivity2.frameLayout. Any exception, such as from a null
     * adapter or a listener of another type, is swallowed and the later steps are skipped.
     */
    public void hideSelectionBar() {
        try {
            AlbumWithAdAdapter photoadapter = this.albumAdapter;
            photoadapter.selectedNames.clear();
            photoadapter.selectionMode = false;
            AlbumWithAdAdapter.SelectionListener selectionListener = photoadapter.selectionListener;
            int size = photoadapter.selectedNames.size();
            ((SelectionCountListener) selectionListener).onSelectionCountChanged(size);
            selectionBar.setVisibility(View.GONE);
            GalleryMainActivity2.frameLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }
}
