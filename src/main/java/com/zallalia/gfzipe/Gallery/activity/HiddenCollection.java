/*
 * Shows the media of one album taken from AlbumsFragment.visibleAlbums in a four-column grid,
 * either grouped under folder headers or as one flat sorted list, and lets the user select, share,
 * delete, move and rename that media. onCreate calls loadGroupsFromSource to fill currentFiles and
 * cachedGroups, then buildDateGroupedList or buildFlatList to fill displayItems, then
 * setupRecycler to bind GalleryAdapter and install its static click listeners. Every selection
 * change ends in updateSelectionState or clearSelection, which keep the toolbar and action bar in
 * step with the selected flags. State is shared with other screens through static fields:
 * CopyMoveState, AlbumsFragment.visibleAlbums, the GalleryAdapter listeners and the static
 * cachedGroups map.
 */
package com.zallalia.gfzipe.Gallery.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.HeaderItem;
import model.MediaItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DisplayImageActivity;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.gallery.helpers.CollectionErrorHandler;
import helpers.DeleteFilesTask;
import app.gallery.helpers.DialogStyleUtils;
import app.gallery.helpers.DialogViewUtils;
import helpers.DismissDialogListener;
import app.gallery.helpers.DisplayUtils;
import app.gallery.helpers.DurationUtils;
import app.gallery.helpers.FileSizeAscComparator;
import app.gallery.helpers.FileSizeDescComparator;
import app.gallery.helpers.HiddenCollectionClickListener4;
import app.gallery.helpers.HiddenCollectionClickListener5;
import app.gallery.helpers.HiddenCollectionClickListener6;
import app.gallery.helpers.HiddenCollectionClickListener7;
import app.gallery.helpers.HiddenCollectionClickListener8;
import app.gallery.helpers.HiddenCollectionClickListener9;
import app.gallery.helpers.HiddenDeleteClickListener;
import app.gallery.helpers.HiddenErrorHandler;
import app.gallery.helpers.HiddenItemUpdater;
import app.gallery.helpers.HiddenMediaLoader;
import app.gallery.helpers.HiddenPathsCallback;
import app.gallery.helpers.HiddenRemoveCallback;
import helpers.HideProgressTask;
import app.gallery.helpers.IgnoreErrorHandler;
import app.gallery.helpers.MediaScanNotifier;
import app.gallery.helpers.NameAscComparator;
import app.gallery.helpers.NameDescComparator;
import app.gallery.helpers.ObservableUtils;
import app.gallery.helpers.SetUtils;
import helpers.ShowProgressTask;
import helpers.AdRequestFactory;

import listener.AlbumSaveListener;

import adapter.GalleryAdapter;

import gallery.ui.AlbumsFragment;
import gallery.ui.SortSheetController;

import utils.CopyMoveState;
import utils.EventBusHolder;
import utils.FileUtils;
import utils.PreferenceUtils;

import album.RenameAlbumDialog;
import album.SelectionHelper;
import album.StorageHelper;

import app.ads.AdManager;

import events.DeletedFilesEvent;
import events.FileRenamedEvent;
import events.ResultMessage;
import events.ScanResult;
import util.FileNameUtils;

import rx.schedulers.Schedulers;

/**
 * Implements AlbumSaveListener so the rename dialog can hand the chosen name to onAlbumRenamed.
 */
public class HiddenCollection extends BaseActivity implements AlbumSaveListener {
    public ImageView backButtonView;
    public ImageView deleteIcon;
    public ImageView addToAlbumIcon;
    public ImageView sendIcon;
    public ImageView checkAllIcon;
    public ImageView closeIcon;
    public ImageView uncheckIcon;
    public ImageView creativityIcon;
    public RecyclerView recyclerView;
    public LinearLayout addToAlbumLayout;
    public LinearLayout deleteLayout;
    public LinearLayout sendLayout;
    public LinearLayout bottomOptionsLayout;
    public LinearLayout creativityLayout;
    public LinearLayout emptyLayout;
    public Menu optionsMenu;

    /**
     * Set from FileNameUtils.getStoragePath(this, true). A path counts as inside it when the path
     * contains this string, and a null or empty value turns every such check off.
     */
    public String hiddenRootPath;
    public SortSheetController bottomSheetHelper;
    public SelectionHelper selectionHelper;
    /**
     * Index into the key order of AlbumsFragment.visibleAlbums that picks which album this screen
     * shows. It is read from the "position" intent extra, which defaults to 0.
     */
    public int initialPosition;
    public String currentFolderName;
    public ProgressBar loadingProgress;
    /**
     * Reset to an empty list each time the delete dialog is opened.
     */
    public ArrayList<String> pendingPaths = new ArrayList<>();
    public ProgressDialog progressDialog;
    public RelativeLayout selectedLayout;
    public RelativeLayout checkAllLayout;

    /**
     * Media of the chosen album. After loadGroupsFromSource this is the same list object stored in
     * AlbumsFragment.visibleAlbums, so sorting it in place in buildFlatList also reorders that
     * shared list.
     */
    public ArrayList<MediaItem> currentFiles = new ArrayList<>();

    public StorageHelper storageHelper;
    public AppCompatTextView selectedCountText;
    public Toolbar toolbar;
    /**
     * Child paths of the album folder. onAlbumRenamed fills this list just before moveFilesTo
     * reads it, and moveFilesTo works only from this list.
     */
    public ArrayList<String> folderChildPaths = new ArrayList<>();
    public AdView adView;
    public FrameLayout bannerContainer;
    public TextView titleText;
    /**
     * Static buckets from folderName to items, built by loadGroupsFromSource in first-seen order
     * and replaced with a fresh map in each onCreate. The buckets hold the same MediaItem objects
     * as currentFiles, so selection flags set through one list are seen through the other.
     */
    public static LinkedHashMap<String, ArrayList<MediaItem>> cachedGroups;
    public GalleryAdapter galleryAdapter;
    /**
     * Keep the listeners this instance put on GalleryAdapter's static fields, so onDestroy clears
     * those fields only while they still point at this instance's listeners.
     */
    private GalleryAdapter.HeaderCheckListener ownHeaderListener;
    private GalleryAdapter.ItemClickListener ownItemListener;
    private GalleryAdapter.ItemLongClickListener ownLongClickListener;
    /**
     * Rows handed to GalleryAdapter by reference. After a build, index 0 is always null, followed
     * by HeaderItem and MediaItem objects. The builders change this same list instead of replacing
     * it, so the adapter sees each change after a notify call.
     */
    public List<Object> displayItems = new ArrayList<>();
    public TextView addToAlbumText;
    public TextView sendText;
    public TextView deleteText;
    public TextView creativityText;
    /**
     * Flipped by the check-all control. It is true after that control has marked every row
     * selected through setAllItemsSelected(true).
     */
    public boolean inSelectionMode = false;
    /**
     * Set by updateSelectionState when at least one selected item's path contains hiddenRootPath.
     * It is copied into CopyMoveState.inRoot before a move.
     */
    public boolean selectedInCurrentFolder = false;

    public HiddenCollection() {
        new ArrayList<>();
    }


    /**
     * Switches between the normal toolbar and the selection bar. showSelection shows or hides the
     * count row and the action bar together. The count text is the number followed by the
     * tag_space_item_selected string, so 3 gives "3" plus that suffix.
     */
    public final void updateBottomBar(boolean showToolbar, boolean showSelection, int count) {
        if (showToolbar) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        selectedLayout.setVisibility(showSelection ? View.VISIBLE : View.GONE);
        bottomOptionsLayout.setVisibility(showSelection ? View.VISIBLE : View.GONE);

        selectedCountText.setText(count + getString(R.string.tag_space_item_selected));


    }

    /**
     * Formats a millisecond duration as zero-padded fields joined by the two_dot string. Minutes
     * and seconds are always present; hours appear only when non-zero. For 3,725,000 ms, hours is
     * 1 and minutes is 62 − 60 = 2, giving "01", separator, "02", separator, then the seconds from
     * DurationUtils.secondsRemainder padded to two digits.
     */
    public final String formatDuration(int i) {
        long j = i;
        long millis = TimeUnit.MILLISECONDS.toHours(j);
        // Takes the whole minutes and subtracts the minutes already counted as hours, so 62 total
        // minutes with 1 hour leaves 2.
        long millis2 = TimeUnit.MILLISECONDS.toMinutes(j) - TimeUnit.HOURS.toMinutes(millis);
        long millis3 = TimeUnit.MILLISECONDS.toSeconds(j);
        long seconds = DurationUtils.secondsRemainder(TimeUnit.MILLISECONDS, j, TimeUnit.MINUTES, millis3);
        String valueOf = String.valueOf(millis2);
        if (millis2 < 10) {
            valueOf = "0" + millis2;
        }
        String valueOf2 = String.valueOf(seconds);
        if (seconds < 10) {
            valueOf2 = "0" + seconds;
        }
        String valueOf3 = String.valueOf(millis);
        if (millis < 10) {
            valueOf3 = "0" + millis;
        }

        StringBuilder sb;

        // Under one hour the hours field is dropped entirely, so 65,000 ms starts with "01" for
        // minutes rather than with "00" for hours.
        if (millis == 0) {
            sb = new StringBuilder(valueOf);
        } else {
            sb = new StringBuilder(valueOf3);
            sb.append(getString(R.string.two_dot));
            sb.append(valueOf);
        }
        sb.append(getString(R.string.two_dot));
        sb.append(valueOf2);
        return sb.toString();
    }

    /**
     * Check-all toggle. The first press marks everything selected and shows the checked icon. The
     * second press clears every flag through setAllItemsSelected(false), hides the selection row
     * and brings back the toolbar.
     */
    public void onToggleSelectionClick(View view) {
        if (inSelectionMode) {
            inSelectionMode = false;
            setAllItemsSelected(false);
            checkAllIcon.setVisibility(View.GONE);
            selectedLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            return;
        }
        inSelectionMode = true;
        setAllItemsSelected(true);
        checkAllIcon.setVisibility(View.VISIBLE);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void onClearClick(View view) {
        clearSelection();
    }

    /**
     * Shares every selected media item in one chooser. Each file becomes a content URI from
     * FileProvider under the authority packageName + ".provider", which has to match a provider
     * the app declares. Read permission is granted to the receiving app.
     */
    public void onShareClick(View view) {

        ArrayList<Uri> uris = new ArrayList<>();
        int i = 0;

        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);


        int size = displayItems.size();

        while (i < size) {

            Object obj = displayItems.get(i);

            // Index 0 holds null and header rows are skipped, so only media rows are considered.
            if (obj != null && obj instanceof MediaItem) {

                MediaItem mediaItem = (MediaItem) obj;

                if (mediaItem.selected) {
                    uris.add(FileProvider.getUriForFile(
                            this,
                            getPackageName() + ".provider",
                            new File(mediaItem.path)
                    ));
                }
            }

            i++;
        }


        // The MIME type comes from the allType string resource, and EXTRA_STREAM carries the URI
        // list for ACTION_SEND_MULTIPLE.
        intent.setType(getString(R.string.allType));

        intent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
        );

        intent.putExtra(
                Intent.EXTRA_ALLOW_MULTIPLE,
                true
        );

        intent.putParcelableArrayListExtra(
                Intent.EXTRA_STREAM,
                uris
        );

        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
        );

        startActivity(
                Intent.createChooser(
                        intent,
                        "Share with..."
                )
        );
    }

    /**
     * Opens the delete confirmation dialog. Cancel dismisses it through DismissDialogListener, and
     * the OK button is handed to HiddenDeleteClickListener together with this activity and the
     * dialog.
     */
    public void onDeleteClick(View view) {
        pendingPaths = new ArrayList<>();
        Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.setCanceledOnTouchOutside(true);
        DialogViewUtils.showAndFindView(0, dialog.getWindow(), dialog, 17, R.id.btn_cancel).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new HiddenDeleteClickListener(this, dialog));
    }

    /**
     * Prepares a move of the selected items. Their files go into CopyMoveState.filesToMove and the
     * root flag into CopyMoveState.inRoot; then the selection is cleared and the bottom sheet
     * opens. The list must be filled before clearSelection, because clearSelection resets every
     * selected flag.
     */
    public void onMoveClick(View view) {
        if (displayItems != null) {
            // CopyMoveState is static shared state, and inRoot and filesToMove are rewritten on
            // each move request.
            CopyMoveState.inRoot = selectedInCurrentFolder;
            CopyMoveState.filesToMove = new ArrayList<>();

            boolean checkBasePath = false;
            for (int i = 0; i < displayItems.size(); i++) {
                if (displayItems.get(i) != null && (displayItems.get(i) instanceof MediaItem)) {
                    MediaItem item = (MediaItem) displayItems.get(i);

                    if (item.selected) {
                        CopyMoveState.filesToMove.add(new File(item.path));
                    }
                    if (!checkBasePath) {
                        if (hiddenRootPath != null && !hiddenRootPath.equalsIgnoreCase("")) {
                            if (item.path.contains(hiddenRootPath)) {
                                checkBasePath = true;
                            }
                        }

                    }

                }
            }

            clearSelection();
        }

        // The sheet opens even when displayItems is null; in that case filesToMove keeps whatever
        // it already held.
        bottomSheetHelper.show();
    }

    /**
     * Back closes layers in a fixed order: an expanded bottom sheet first, then an active
     * selection. Only after that does the screen finish, and it does so once the second
     * interstitial reports that it is done.
     */
    @Override
    public void onBackPressed() {
        // state 3 is the expanded bottom sheet
        if (bottomSheetHelper.behavior.getState() == 3) {
            bottomSheetHelper.hide();
        } else if (selectedLayout.getVisibility() == View.VISIBLE) {
            clearSelection();
        } else {
            AdManager.showSecondInterstitial(
                    this,
                    new AdManager.Callback() {
                        @Override
                        public void onFinished() {
                            finish();
                        }
                    }
            );
        }
    }

    /**
     * The order of setup matters. Views, including titleText and loadingProgress, are looked up
     * before loadGroupsFromSource sets the title. cachedGroups is created before that call clears
     * it. The list is built before setupRecycler, which chooses between the grid and the empty
     * view by looking at currentFiles.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ---------- SYSTEM UI ----------
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        setContentView(R.layout.activity_hidden_collection);
        // An interstitial is requested as the screen opens; leaving the screen shows a second one
        // through onBackPressed.
        AdManager.showInterstitial(this);
        bottomSheetHelper = new SortSheetController(this);
        selectionHelper = new SelectionHelper(this);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.ll_favourite);
        relativeLayout.setVisibility(View.GONE);

        closeIcon = findViewById(R.id.iv_close);
        selectedCountText = findViewById(R.id.txt_select);
        uncheckIcon = findViewById(R.id.iv_uncheck);
        checkAllIcon = findViewById(R.id.iv_check_all);

        uncheckIcon.setImageDrawable(getDrawable(R.drawable.__image_unselect));
        checkAllIcon.setImageDrawable(getDrawable(R.drawable.__image_select));
        checkAllLayout = findViewById(R.id.ll_check_all);
        selectedLayout = findViewById(R.id.lout_selected);

        sendIcon = findViewById(R.id.img_send);
        sendText = findViewById(R.id.txt_text_send);
        sendLayout = findViewById(R.id.lout_send);

        deleteIcon = findViewById(R.id.img_delete);
        deleteText = findViewById(R.id.txt_text_delete);
        deleteLayout = findViewById(R.id.lout_delete);
        bottomOptionsLayout = findViewById(R.id.ll_bottom_option);

        addToAlbumIcon = findViewById(R.id.img_add_to_album);
        addToAlbumText = findViewById(R.id.txt_add_to_album);
        addToAlbumLayout = findViewById(R.id.lout_add_to_album);

        creativityIcon = findViewById(R.id.img_creativity);
        creativityText = findViewById(R.id.txt_creativity);
        creativityLayout = findViewById(R.id.lout_creativity);

        backButtonView = findViewById(R.id.backButton);
        titleText = findViewById(R.id.tvTitle);
        toolbar = findViewById(R.id.toolbar1);

        AppBarLayout appBarLayout = findViewById(R.id.apptoolbar);

        recyclerView = findViewById(R.id.RecyclerView);
        loadingProgress = findViewById(R.id.progress_bar);
        emptyLayout = findViewById(R.id.ll_empty);
        setSupportActionBar(toolbar);
        // Needed before any selection starts, because updateSelectionState, onAlbumRenamed and the
        // move handlers test file paths against it.
        hiddenRootPath = FileNameUtils.getStoragePath(this, true);


        CopyMoveState.active = true;

        // Fresh static map for this screen; loadGroupsFromSource clears and refills it.
        cachedGroups = new LinkedHashMap<>();


        boolean hideDates = PreferenceUtils.isDatesHidden(HiddenCollection.this);

        // galleryAdapter is still null here, so the builder fills displayItems without notifying
        // and leaves loadingProgress as it is.
        loadGroupsFromSource();
        if (hideDates) {
            buildFlatList();
        } else {
            buildDateGroupedList();
        }


        setupRecycler();

        backButtonView.setOnClickListener(new HiddenCollectionClickListener4(this));
        closeIcon.setOnClickListener(new HiddenCollectionClickListener5(this));
        checkAllLayout.setOnClickListener(new HiddenCollectionClickListener6(this));
        sendLayout.setOnClickListener(new HiddenCollectionClickListener7(this));
        deleteLayout.setOnClickListener(new HiddenCollectionClickListener8(this));
        addToAlbumLayout.setOnClickListener(new HiddenCollectionClickListener9(this));

        storageHelper = new StorageHelper(this);


        // AndroidX requires result launchers to be registered before the activity starts, which is
        // why this happens in onCreate. The result of an IntentSender request is delivered to
        // HiddenRemoveCallback.
        registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new HiddenRemoveCallback(this));

        // First of three event-bus subscriptions, each subscribed on the io scheduler and
        // registered under this activity. DeletedFilesEvent goes to HiddenPathsCallback, and
        // IgnoreErrorHandler receives its errors.
        EventBusHolder.getInstance().addSubscription(
                this,
                ObservableUtils.subscribeInBackground(
                                EventBusHolder.getInstance()
                                        .toObservable(DeletedFilesEvent.class)
                                        .subscribeOn(Schedulers.io())
                        )
                        .subscribe(new HiddenPathsCallback(this), IgnoreErrorHandler.INSTANCE)
        );


        // ResultMessage events go to HiddenItemUpdater, and ScanResult events on the next line go
        // to HiddenMediaLoader, each with its own error handler.
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(ResultMessage.class).subscribeOn(Schedulers.io())).subscribe(new HiddenItemUpdater(this), HiddenErrorHandler.INSTANCE));

        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(ScanResult.class).subscribeOn(Schedulers.io())).subscribe(new HiddenMediaLoader(this), CollectionErrorHandler.INSTANCE));
        // One progress dialog is shared by startDeleteTask and the rename path. It cannot be
        // cancelled by back or by an outside touch, so the code that shows it must also dismiss
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(1);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.delete_file_title));
        progressDialog.setCanceledOnTouchOutside(false);


        bannerContainer = findViewById(R.id.banner_container);
        adView = new AdView(this);

        // The banner ad unit id is read from the "USER PREFS" preferences under "admbannerid",
        // with "ca" as the fallback.
        SharedPreferences sp = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        sp.edit();
        adView.setAdUnitId(sp.getString("admbannerid", "ca"));
        bannerContainer.addView(adView);

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(defaultDisplay);
        // The adaptive banner width is the screen width in dp: widthPixels divided by density,
        // then truncated. For example, 1080 px at density 2.75 gives 392.7, which is passed as
        // 392.
        AdRequest.Builder requestBuilder = AdRequestFactory.createBuilder(adView, AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density)));
        adView.loadAd(requestBuilder.build());
    }

    /**
     * Binds displayItems to a new GalleryAdapter in a four-column grid, or shows the empty view
     * when currentFiles is null or empty. It also sets the click, long-click and header-check
     * listeners on GalleryAdapter's static fields, so the screen set up most recently receives
     * them. It runs from onCreate and after the dates toggle, creating a new adapter each time.
     */
    public final void setupRecycler() {
        if (currentFiles == null || currentFiles.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);


        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);


            // Four columns in vertical orientation, not reversed; the span lookup below lets some
            // rows cover a whole line.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4, 1, false);
            recyclerView.setLayoutManager(layoutManager);
            galleryAdapter = new GalleryAdapter(HiddenCollection.this, displayItems);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int i) {
                    // Rows whose view type is 1 or 3 take the full width of four columns; every
                    // other row takes one cell.
                    if (galleryAdapter.getItemViewType(i) == 1 || galleryAdapter.getItemViewType(i) == 3) {
                        return 4;
                    }
                    return 1;
                }
            });
            recyclerView.setAdapter(galleryAdapter);
            // Header checkbox: selects or deselects the header and the run of MediaItem rows right
            // after it, stopping at the next non-media row. For a header at 3 with items at 4, 5
            // and 6 and another header at 7, i2 ends at 7, and rows 3 to 6 are refreshed with
            // notifyItemRangeChanged(3, 4).
            GalleryAdapter.headerCheckListener = new GalleryAdapter.HeaderCheckListener() {

                @Override
                public final void onItemCheck(int i, View view) {
                    int i2 = i + 1;
                    HeaderItem headerItem = (HeaderItem) displayItems.get(i);
                    // Selecting also marks each item selectable so that later taps toggle it;
                    // deselecting clears only selected.
                    if (!headerItem.selected) {
                        headerItem.selected = true;
                        while (i2 < displayItems.size() && (displayItems.get(i2) instanceof MediaItem)) {
                            MediaItem mediaItem = (MediaItem) displayItems.get(i2);
                            mediaItem.selectable = true;
                            mediaItem.selected = true;
                            i2++;
                        }
                    } else if (!headerItem.selected) {
                        return;
                    } else {
                        headerItem.selected = false;
                        while (i2 < displayItems.size() && (displayItems.get(i2) instanceof MediaItem)) {
                            ((MediaItem) displayItems.get(i2)).selected = false;
                            i2++;
                        }
                    }
                    galleryAdapter.notifyItemRangeChanged(i, i2 - i);
                    // Recounts the selection. If the count drops to zero, updateSelectionState
                    // leaves selection mode through clearSelection.
                    updateSelectionState();
                }
            };
            GalleryAdapter.itemClickListener = new GalleryAdapter.ItemClickListener() {

                @Override
                public final void onItemClick(int i, View view) {
                    try {
                        if (displayItems.get(i) instanceof MediaItem) {
                            MediaItem mediaItem = (MediaItem) displayItems.get(i);

                            // selectable means selection mode is on for this item, so a tap
                            // toggles it; otherwise the tap opens the viewer.
                            if (mediaItem.selectable) {
                                if (mediaItem.selected) {
                                    mediaItem.selected = false;
                                } else {
                                    mediaItem.selected = true;
                                }
                                galleryAdapter.notifyItemRangeChanged(i, 1);
                                updateSelectionState();
                            } else {
                                // Builds the viewer list from media rows only and converts the
                                // adapter position into an index within it. With rows [null, H, A,
                                // B, H, C], tapping position 5 gives the list [A, B, C] and i2 =
                                // 2.
                                ArrayList mediaItems = new ArrayList();
                                int i2 = -1;
                                for (int i3 = 0; i3 < displayItems.size(); i3++) {
                                    if (displayItems.get(i3) instanceof MediaItem) {
                                        mediaItems.add((MediaItem) displayItems.get(i3));
                                        if (i == i3) {
                                            i2 = mediaItems.size() - 1;
                                        }
                                    }
                                }
                                // The list travels through the static CopyMoveState.imageList
                                // field; only the position and a flag go in the intent.
                                CopyMoveState.imageList = new ArrayList();
                                CopyMoveState.imageList.addAll(mediaItems);
                                // The viewer receives the media-only index under "pos" and the
                                // "isGallery" flag set to true.
                                Intent intent = new Intent(HiddenCollection.this, DisplayImageActivity.class);
                                intent.putExtra("pos", i2);
                                intent.putExtra("isGallery", true);
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // A long press starts selection mode. On a media row, every row becomes selectable and
            // only the pressed item is selected. On a header, only headers become selectable,
            // while the header and the run of media rows after it are selected.
            GalleryAdapter.itemLongClickListener = new GalleryAdapter.ItemLongClickListener() {

                @Override
                public final void onItemLongClick(int i, View view) {
                    try {
                        if (displayItems.get(i) instanceof MediaItem) {
                            MediaItem mediaItem = (MediaItem) displayItems.get(i);
                            for (int i2 = 0; i2 < displayItems.size(); i2++) {
                                if (displayItems.get(i2) != null) {
                                    if (displayItems.get(i2) instanceof MediaItem) {
                                        ((MediaItem) displayItems.get(i2)).selectable = true;
                                    } else if (displayItems.get(i2) instanceof HeaderItem) {
                                        ((HeaderItem) displayItems.get(i2)).selectable = true;
                                    }
                                }
                            }
                            mediaItem.selectable = true;
                            mediaItem.selected = true;
                            // The whole list is refreshed because selectable flags changed on
                            // every row.
                            galleryAdapter.notifyDataSetChanged();
                            updateSelectionState();
                        } else if (displayItems.get(i) instanceof HeaderItem) {
                            HeaderItem headerItem = (HeaderItem) displayItems.get(i);
                            for (int i3 = 0; i3 < displayItems.size(); i3++) {
                                if (!(displayItems.get(i3) == null || !(displayItems.get(i3) instanceof HeaderItem))) {
                                    ((HeaderItem) displayItems.get(i3)).selectable = true;
                                }
                            }
                            headerItem.selectable = true;
                            headerItem.selected = true;
                            // select the items that follow this header
                            int next = i + 1;
                            while (next < displayItems.size() && displayItems.get(next) instanceof MediaItem) {
                                ((MediaItem) displayItems.get(next)).selected = true;
                                next++;
                            }
                            galleryAdapter.notifyDataSetChanged();
                            updateSelectionState();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // Saved after installation so onDestroy can tell whether the static fields still hold
            // this instance's listeners.
            ownHeaderListener = GalleryAdapter.headerCheckListener;
            ownItemListener = GalleryAdapter.itemClickListener;
            ownLongClickListener = GalleryAdapter.itemLongClickListener;
        }
    }


    /**
     * Resets all four sort submenu entries to the trans drawable, so only the entry set afterwards
     * shows an arrow. It needs optionsMenu, which onCreateOptionsMenu assigns.
     */
    public void updateSortMenuIcons() {
        optionsMenu.findItem(R.id.sub_file_name).setIcon(getDrawable(R.drawable.trans));
        optionsMenu.findItem(R.id.sub_created).setIcon(getDrawable(R.drawable.trans));
        optionsMenu.findItem(R.id.sub_file_size).setIcon(getDrawable(R.drawable.trans));
        optionsMenu.findItem(R.id.sub_last_updated).setIcon(getDrawable(R.drawable.trans));
    }

    /**
     * Handles the overflow menu and the sort submenu. The sort codes kept in PreferenceUtils are:
     * 1 and 2 for the name ascending and descending comparators, 3 and 4 for the size descending
     * and ascending comparators, 5 and 6 for sortByCreated with true and false, and 7 and 8 for
     * sortByLastUpdated with true and false. Every path returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {


        switch (menuItem.getItemId()) {
            // Flips the dates preference, relabels the entry, reloads the album from
            // AlbumsFragment.visibleAlbums and rebuilds it in the new layout. setupRecycler then
            // creates a new adapter over displayItems.
            case R.id.menu_hide_dates:
                if (!PreferenceUtils.isDatesHidden(HiddenCollection.this)) {
                    PreferenceUtils.setDatesHidden(HiddenCollection.this, true);
                    optionsMenu.findItem(R.id.menu_hide_dates).setTitle(R.string.show_dates);
                    loadGroupsFromSource();
                    buildFlatList();
                } else {
                    PreferenceUtils.setDatesHidden(HiddenCollection.this, false);
                    optionsMenu.findItem(R.id.menu_hide_dates).setTitle(R.string.hide_dates);
                    loadGroupsFromSource();
                    buildDateGroupedList();
                }
                setupRecycler();
                return true;
            // Unlike onMoveClick, this puts every media row in displayItems into
            // CopyMoveState.filesToMove, whether it is selected or not.
            case R.id.menu_move:

                if (displayItems != null) {
                    CopyMoveState.inRoot = selectedInCurrentFolder;
                    CopyMoveState.filesToMove = new ArrayList<>();
                    boolean checkBasePath = false;
                    for (int i = 0; i < displayItems.size(); i++) {
                        if (displayItems.get(i) != null && (displayItems.get(i) instanceof MediaItem)) {
                            MediaItem item = (MediaItem) displayItems.get(i);
                            CopyMoveState.filesToMove.add(new File(item.path));
                            if (!checkBasePath) {
                                if (hiddenRootPath != null && !hiddenRootPath.equalsIgnoreCase("")) {
                                    if (item.path.contains(hiddenRootPath)) {
                                        checkBasePath = true;
                                    }
                                }

                            }
                        }
                    }
                    clearSelection();
                }
                bottomSheetHelper.show();
                return true;
            // RenameAlbumDialog is constructed with this activity, and the chosen name arrives in
            // onAlbumRenamed. This entry is hidden in onCreateOptionsMenu.
            case R.id.menu_rename:
                RenameAlbumDialog renameDialog = new RenameAlbumDialog(HiddenCollection.this, this);
                renameDialog.show(getSupportFragmentManager(), "exampleBottomSheet");
                return true;
            // Only marks the current sort option in the submenu. The four entries are cleared, and
            // then the entry for the stored code gets an ascending or descending arrow. Any code
            // outside 1 to 8 marks file name ascending.
            case R.id.menu_sort:
                PreferenceUtils.isDatesHidden(HiddenCollection.this);
                int sortOpt = PreferenceUtils.getSortType(HiddenCollection.this);
                updateSortMenuIcons();

                if (sortOpt == 1) {
                    MenuItem subFileName = optionsMenu.findItem(R.id.sub_file_name);
                    subFileName.setIcon(getDrawable(R.drawable.ic_ascend));
                } else if (sortOpt == 2) {
                    MenuItem subFileNameDesc = optionsMenu.findItem(R.id.sub_file_name);
                    subFileNameDesc.setIcon(getDrawable(R.drawable.ic_desc));
                } else if (sortOpt == 3) {
                    MenuItem subFileSize = optionsMenu.findItem(R.id.sub_file_size);
                    subFileSize.setIcon(getDrawable(R.drawable.ic_desc));
                } else if (sortOpt == 4) {
                    MenuItem subFileSizeAsc = optionsMenu.findItem(R.id.sub_file_size);
                    subFileSizeAsc.setIcon(getDrawable(R.drawable.ic_ascend));
                } else if (sortOpt == 5) {
                    MenuItem subCreated = optionsMenu.findItem(R.id.sub_created);
                    subCreated.setIcon(getDrawable(R.drawable.ic_ascend));
                } else if (sortOpt == 6) {
                    MenuItem subCreatedDesc = optionsMenu.findItem(R.id.sub_created);
                    subCreatedDesc.setIcon(getDrawable(R.drawable.ic_desc));
                } else if (sortOpt == 7) {
                    MenuItem subLastUpdated = optionsMenu.findItem(R.id.sub_last_updated);
                    subLastUpdated.setIcon(getDrawable(R.drawable.ic_ascend));
                } else if (sortOpt == 8) {
                    MenuItem subLastUpdatedDesc = optionsMenu.findItem(R.id.sub_last_updated);
                    subLastUpdatedDesc.setIcon(getDrawable(R.drawable.ic_desc));
                } else {
                    MenuItem subFileNameDefault = optionsMenu.findItem(R.id.sub_file_name);
                    subFileNameDefault.setIcon(getDrawable(R.drawable.ic_ascend));
                }
                return true;


            default:
                switch (menuItem.getItemId()) {
                    // Each sort entry toggles between its two codes. If the stored code is this
                    // entry's first code (5 here), it switches to the second (6) with a descending
                    // icon; otherwise it applies the first code with an ascending icon. The break
                    // leaves only the inner switch, and control then reaches the final return
                    // true.
                    case R.id.sub_created:
                        boolean hideDates = PreferenceUtils.isDatesHidden(HiddenCollection.this);
                        if (PreferenceUtils.getSortType(HiddenCollection.this) == 5) {
                            if (PreferenceUtils.getSortType(HiddenCollection.this) == 5) {
                                applySortOption(6);
                                updateSortMenuIcons();
                                menuItem.setIcon(getDrawable(R.drawable.ic_desc));
                                if (!hideDates) {
                                    buildDateGroupedList();
                                    break;
                                } else {
                                    buildFlatList();
                                    break;
                                }
                            }
                        }

                        // applySortOption already rebuilds the grouped list. The build call that
                        // follows picks the final layout from the dates preference, so when dates
                        // are hidden the flat list replaces the grouped one.
                        applySortOption(5);
                        updateSortMenuIcons();
                        menuItem.setIcon(getDrawable(R.drawable.ic_ascend));
                        if (!hideDates) {
                            buildDateGroupedList();
                            break;
                        } else {
                            buildFlatList();
                            break;
                        }


                    // Name: code 1 becomes 2 with a descending icon, and any other code becomes 1
                    // with an ascending icon.
                    case R.id.sub_file_name:
                        boolean hideDates3 = PreferenceUtils.isDatesHidden(HiddenCollection.this);
                        if (PreferenceUtils.getSortType(HiddenCollection.this) == 1) {
                            if (PreferenceUtils.getSortType(HiddenCollection.this) == 1) {
                                applySortOption(2);
                                updateSortMenuIcons();
                                menuItem.setIcon(getDrawable(R.drawable.ic_desc));
                                if (!hideDates3) {
                                    buildDateGroupedList();
                                    break;
                                } else {
                                    buildFlatList();
                                    break;
                                }
                            }
                        }

                        applySortOption(1);
                        updateSortMenuIcons();
                        menuItem.setIcon(getDrawable(R.drawable.ic_ascend));
                        if (!hideDates3) {
                            buildDateGroupedList();
                            break;
                        } else {
                            buildFlatList();
                            break;
                        }


                    // Size: code 4 becomes 3 with a descending icon, and any other code becomes 4
                    // with an ascending icon.
                    case R.id.sub_file_size:
                        boolean hideDates2 = PreferenceUtils.isDatesHidden(HiddenCollection.this);
                        if (PreferenceUtils.getSortType(HiddenCollection.this) == 4) {
                            if (PreferenceUtils.getSortType(HiddenCollection.this) == 4) {
                                applySortOption(3);
                                updateSortMenuIcons();
                                menuItem.setIcon(getDrawable(R.drawable.ic_desc));
                                if (!hideDates2) {
                                    buildDateGroupedList();
                                    break;
                                } else {
                                    buildFlatList();
                                    break;
                                }
                            }
                        }

                        applySortOption(4);
                        updateSortMenuIcons();
                        menuItem.setIcon(getDrawable(R.drawable.ic_ascend));
                        if (!hideDates2) {
                            buildDateGroupedList();
                            break;
                        } else {
                            buildFlatList();
                            break;
                        }


                    // Last updated: code 7 becomes 8 with a descending icon, and any other code
                    // becomes 7 with an ascending icon.
                    case R.id.sub_last_updated:
                        boolean hideDates4 = PreferenceUtils.isDatesHidden(HiddenCollection.this);
                        if (PreferenceUtils.getSortType(HiddenCollection.this) == 7) {
                            if (PreferenceUtils.getSortType(HiddenCollection.this) == 7) {
                                applySortOption(8);
                                updateSortMenuIcons();
                                menuItem.setIcon(getDrawable(R.drawable.ic_desc));
                                if (!hideDates4) {
                                    buildDateGroupedList();
                                    break;
                                } else {
                                    buildFlatList();
                                    break;
                                }
                            }
                        }

                        applySortOption(7);
                        updateSortMenuIcons();
                        menuItem.setIcon(getDrawable(R.drawable.ic_ascend));
                        if (!hideDates4) {
                            buildDateGroupedList();
                            break;
                        } else {
                            buildFlatList();
                            break;
                        }
                }

        }


        return true;
    }

    /**
     * Fills displayItems with one HeaderItem per non-empty cachedGroups bucket, in the map's
     * insertion order. Each header is followed by its bucket's items, sorted in place by the
     * stored code, and null is then put at index 0. The header title is the bucket key, which
     * loadGroupsFromSource takes from MediaItem.folderName. The method notifies the adapter and
     * hides loadingProgress only when an adapter exists.
     */
    public final void buildDateGroupedList() {
        int sort = PreferenceUtils.getSortType(this);
        ArrayList<String> groupDates = SetUtils.toList(cachedGroups.keySet());
        displayItems.clear();


        for (int i = 0; i < groupDates.size(); i++) {

            ArrayList<MediaItem> groupItems = cachedGroups.get(groupDates.get(i));

            if (groupItems == null || groupItems.size() == 0)
                continue;

            HeaderItem header = new HeaderItem();
            header.title = groupDates.get(i);


            // Codes 1 to 4 sort the bucket in place with the shared comparators. Codes 5 to 8 go
            // through the date helpers, which also sort in place and return the same list.
            ArrayList<MediaItem> sortedItems = new ArrayList<>();
            switch (sort) {
                case 1:
                    Collections.sort(groupItems, NameAscComparator.INSTANCE);
                    sortedItems = groupItems;
                    break;
                case 2:
                    Collections.sort(groupItems, NameDescComparator.INSTANCE);
                    sortedItems = groupItems;
                    break;
                case 3:
                    Collections.sort(groupItems, FileSizeDescComparator.INSTANCE);
                    sortedItems = groupItems;
                    break;
                case 4:
                    Collections.sort(groupItems, FileSizeAscComparator.INSTANCE);
                    sortedItems = groupItems;
                    break;
                case 5:
                    sortedItems = sortByCreated(true, groupItems);
                    break;
                case 6:
                    sortedItems = sortByCreated(false, groupItems);
                    break;
                case 7:
                    sortedItems = sortByLastUpdated(true, groupItems);
                    break;
                case 8:
                    sortedItems = sortByLastUpdated(false, groupItems);
                    break;
            }

            // A header is added only together with at least one item, so after a build every
            // header is followed by at least one media row.
            if (sortedItems.size() != 0) {
                displayItems.add(header);
                displayItems.addAll(sortedItems);
            }
        }

        // The leading null is inserted after all groups, which shifts every row by one. Scans over
        // displayItems skip nulls, and a size of 1 means there is no media.
        displayItems.add(0, null);
        if (galleryAdapter != null) {
            galleryAdapter.notifyDataSetChanged();
            loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts items in place by dateCreated and returns the same list. With descending false,
     * smaller values come first; with true, the operands are swapped so larger values come first,
     * turning 30, 10, 20 into 30, 20, 10. Codes 5 and 6 pass true and false respectively.
     */
    public final ArrayList<MediaItem> sortByCreated(final boolean descending, ArrayList<MediaItem> items) {

        Collections.sort(items, new Comparator() {


            @Override
            public final int compare(Object obj, Object obj2) {
                int compareTo;
                MediaItem mediaItem = (MediaItem) obj;
                MediaItem mediaItem2 = (MediaItem) obj2;
                if (!descending) {
                    return Long.valueOf(mediaItem.dateCreated).compareTo(Long.valueOf(mediaItem2.dateCreated));
                }
                try {
                    compareTo = Long.valueOf(mediaItem2.dateCreated).compareTo(Long.valueOf(mediaItem.dateCreated));
                } catch (Exception e) {
                    e.printStackTrace();
                    compareTo = 0;
                }
                return compareTo;
            }
        });
        return items;
    }

    /**
     * Works like sortByCreated but sorts by dateModified; codes 7 and 8 pass true and false
     * respectively.
     */
    public final ArrayList<MediaItem> sortByLastUpdated(final boolean descending, ArrayList<MediaItem> items) {

        Collections.sort(items, new Comparator() {


            @Override
            public final int compare(Object obj, Object obj2) {
                int compareTo;
                MediaItem mediaItem = (MediaItem) obj;
                MediaItem mediaItem2 = (MediaItem) obj2;
                if (!descending) {
                    return Long.valueOf(mediaItem.dateModified).compareTo(Long.valueOf(mediaItem2.dateModified));
                }
                try {
                    compareTo = Long.valueOf(mediaItem2.dateModified).compareTo(Long.valueOf(mediaItem.dateModified));
                } catch (Exception e) {
                    e.printStackTrace();
                    compareTo = 0;
                }
                return compareTo;
            }
        });
        return items;
    }

    /**
     * Flat layout: sorts currentFiles in place by the stored code and adds its items after a
     * leading null in displayItems. Because currentFiles is the list held in
     * AlbumsFragment.visibleAlbums, that album's order changes as well. When currentFiles is null
     * or empty, only the null row remains.
     */
    public final void buildFlatList() {
        int sort = PreferenceUtils.getSortType(this);
        displayItems.clear();

        if (currentFiles != null && currentFiles.size() != 0) {
            ArrayList<MediaItem> sorted = new ArrayList<>();
            switch (sort) {
                case 1:
                    Collections.sort(currentFiles, NameAscComparator.INSTANCE);
                    sorted = currentFiles;
                    break;
                case 2:
                    Collections.sort(currentFiles, NameDescComparator.INSTANCE);
                    sorted = currentFiles;
                    break;
                case 3:
                    Collections.sort(currentFiles, FileSizeDescComparator.INSTANCE);
                    sorted = currentFiles;
                    break;
                case 4:
                    Collections.sort(currentFiles, FileSizeAscComparator.INSTANCE);
                    sorted = currentFiles;
                    break;
                case 5:
                    sorted = sortByCreated(true, currentFiles);
                    break;
                case 6:
                    sorted = sortByCreated(false, currentFiles);
                    break;
                case 7:
                    sorted = sortByLastUpdated(true, currentFiles);
                    break;
                case 8:
                    sorted = sortByLastUpdated(false, currentFiles);
                    break;

            }
            currentFiles = sorted;
            displayItems.addAll(sorted);
        }

        displayItems.add(0, null);
        if (galleryAdapter != null) {
            galleryAdapter.notifyDataSetChanged();
            loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Apply sort option from integer ID
     */
    public void applySortOption(int id) {
        // The code is saved first so that buildDateGroupedList reads it. The progress bar is shown
        // through the UI thread and is hidden again by the builder only when an adapter exists.
        // The grouped list is always rebuilt here whatever the dates preference, and the callers
        // rebuild again in the right layout.
        PreferenceUtils.setSortType(HiddenCollection.this, id);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingProgress.setVisibility(View.VISIBLE);
            }
        });

        buildDateGroupedList();
    }

    /**
     * Receives the name chosen in the rename dialog. The target folder is a sibling of the first
     * item's parent folder: for /a/b/Album/x.jpg the parent is /a/b/Album and the target is
     * /a/b/newName. If the target already exists, the same-name dialog is shown and nothing is
     * renamed. The method reads currentFiles.get(0).
     */
    @Override
    public void onAlbumRenamed(String newName) {
        boolean success;
        File file = new File(currentFiles.get(0).path);
        File parentFile = file.getParentFile();
        File renamedFolder = new File(parentFile.getParent() + File.separator + newName);

        if (renamedFolder.exists()) {
            Dialog dialog = new Dialog(this, R.style.WideDialog);
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_rename_same_name_validation);
            dialog.setCanceledOnTouchOutside(true);
            ((LinearLayout) DialogStyleUtils.styleDialogView(0, dialog.getWindow(), dialog, 17, R.id.btn_ok)).setOnClickListener(new DismissDialogListener(this, dialog));
            dialog.show();
        } else {

            // Folders whose path contains hiddenRootPath are renamed through FileUtils.renameFile.
            // All other folders, and every folder when the root is null or empty, are renamed with
            // File.renameTo, where an exception counts as failure.
            if (hiddenRootPath != null && !hiddenRootPath.equalsIgnoreCase("")) {
                if (parentFile.getPath().contains(hiddenRootPath)) {
                    success = FileUtils.renameFile(parentFile, newName, this);
                } else {
                    try {
                        success = parentFile.renameTo(renamedFolder);
                    } catch (Exception e1) {
                        success = false;
                        e1.printStackTrace();
                    }
                }
            } else {
                try {
                    success = parentFile.renameTo(renamedFolder);
                } catch (Exception e2) {
                    success = false;
                    e2.printStackTrace();
                }
            }
            if (success) {

                // The new folder path is scanned, and MediaScanNotifier receives both the old and
                // the new folder for the follow-up.
                MediaScannerConnection.scanFile(this, new String[]{renamedFolder.getPath()}, null, new MediaScanNotifier(this, parentFile, renamedFolder));

                titleText.setText(newName);

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            } else {
                // When renaming fails, on API 26 and later the folder's children are copied into
                // the new folder and a FileRenamedEvent with old and new folder is posted, unless
                // no child could be moved. Older versions only show a failure toast.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        // The children are captured into folderChildPaths first, because
                        // moveFilesTo moves only what that list names.
                        File[] listFiles = parentFile.listFiles();
                        folderChildPaths.clear();
                        for (File child : listFiles) {
                            folderChildPaths.add(child.getPath());
                        }
                        moveFilesTo(renamedFolder.getPath());
                        File[] movedChildren = renamedFolder.listFiles();
                        // Failure means the new folder ended up empty while the old folder had
                        // children, so a partial move still counts as success.
                        if (listFiles.length != 0 && (movedChildren == null || movedChildren.length == 0)) {
                            Toast.makeText(this, getString(R.string.rename_folder_fail), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        titleText.setText(newName);

                        EventBusHolder.getInstance().post(new FileRenamedEvent(parentFile, renamedFolder));
                    } else {
                        // Below API 26 no fallback move is attempted.
                        Toast.makeText(this, getString(R.string.rename_folder_fail), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
    }


    /**
     * Moves each path in folderChildPaths into targetPath, creating the folder if needed, and does
     * the work on the calling thread. Only the show and hide progress tasks are posted to the main
     * looper, each after 30 ms. A failure on one entry is caught on its own, so the remaining
     * entries are still tried.
     */
    public final void moveFilesTo(final String targetPath) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                new Handler(Looper.myLooper()).postDelayed(new ShowProgressTask(HiddenCollection.this), 30);
            }
        });
        ArrayList copiedFiles = new ArrayList();
        ArrayList copiedPaths = new ArrayList();

        for (int i = 0; i < folderChildPaths.size(); i++) {
            File source = new File(folderChildPaths.get(i));
            File targetDir = new File(targetPath);
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
            final File sourceFile = new File(folderChildPaths.get(i));
            try {
                // A folder is moved as a whole under its own name; for a file, an existing name in
                // the target makes a unique name below.
                if (source.isDirectory()) {
                    File target = new File(targetDir.getPath() + File.separator + sourceFile.getName());
                    if (FileUtils.moveFile(sourceFile, target, this)) {
                        copiedFiles.add(target);
                        copiedPaths.add(target.getPath());
                    }

                } else {
                    File target = new File(targetDir.getPath() + File.separator + sourceFile.getName());
                    if (target.exists()) {

                        String[] split = sourceFile.getName().split("\\.");
                        String baseName = split[0];
                        String extension = split[1];
                        // The current millisecond count is placed between the base name and the
                        // extension: IMG.jpg becomes IMG, the underScore string, the millis, the
                        // dot string, then jpg.
                        File uniqueTarget = new File(targetDir.getPath() + File.separator + baseName + getString(R.string.underScore) + System.currentTimeMillis() + getString(R.string.dot) + extension);
                        if (FileUtils.moveFile(sourceFile, uniqueTarget, this)) {
                            copiedFiles.add(uniqueTarget);
                            copiedPaths.add(source.getPath());
                        }
                    } else if (FileUtils.moveFile(sourceFile, target, this)) {
                        copiedFiles.add(target);
                        copiedPaths.add(source.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                new Handler(Looper.myLooper()).postDelayed(new HideProgressTask(HiddenCollection.this), 30);
            }
        });
    }

    /**
     * Removes media rows whose path matches one of paths, ignoring case. A header is dropped too
     * when the removed item was its only item: that is, a header sits right above and another
     * right below, or the item was the last row. For example, removing A at index 2 from [null,
     * H1, A, H2, B] removes rows 2 and 1, leaving [null, H2, B]. The adapter is then refreshed,
     * the empty view shows when only the null row remains, and the album cache is updated.
     */
    public final void removeItemsFromList(ArrayList<String> paths) {
        List<Object> list = displayItems;
        if (list != null && list.size() != 0) {
            for (int i = 0; i < paths.size(); i++) {
                int i2 = 0;
                while (true) {
                    if (i2 >= displayItems.size()) {
                        break;
                    } else if ((displayItems.get(i2) instanceof MediaItem) && ((MediaItem) displayItems.get(i2)).path.equalsIgnoreCase(paths.get(i))) {
                        boolean headerAbove = i2 != 0 && (displayItems.get(i2 - 1) instanceof HeaderItem);
                        boolean headerBelow = i2 < displayItems.size() - 2 && (displayItems.get(i2 + 1) instanceof HeaderItem);
                        if (headerAbove && headerBelow || (i2 == displayItems.size() - 1 && headerAbove)) {
                            displayItems.remove(i2);
                            displayItems.remove(i2 - 1);
                        } else {
                            displayItems.remove(i2);
                        }
                        // Steps back one before the i2++ below, so that after a single removal the
                        // row that slid into the freed slot is checked.
                        if (i2 != 0) {
                            i2--;
                        }
                        // For the last path the scan stops at the first match; for earlier paths
                        // it keeps scanning the rest of the list.
                        if (i == paths.size() - 1) {
                            break;
                        }
                    }
                    i2++;
                }
            }
            if (galleryAdapter != null) {
                galleryAdapter.notifyDataSetChanged();
            }
            List<Object> list2 = displayItems;
            if (list2 == null || list2.size() <= 1) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
            // An empty album-name list selects the branch of removeItemsFromCache that searches
            // every album.
            removeItemsFromCache(paths, new ArrayList<>());
        }
    }

    /**
     * Removes the first entry equal to path, ignoring case, from the list returned by
     * PreferenceUtils.getFavourites, then saves the result. A null list is saved back as an empty
     * one.
     */
    public final void removeHiddenPath(String path) {
        ArrayList<String> hiddenPaths = PreferenceUtils.getFavourites(this);

        if (hiddenPaths == null) {
            hiddenPaths = new ArrayList<>();
        }
        int i = 0;

        while (true) {
            if (i >= hiddenPaths.size()) {
                break;
            } else if (hiddenPaths.get(i) != null && !hiddenPaths.get(i).equalsIgnoreCase("") && hiddenPaths.get(i).equalsIgnoreCase(path)) {
                hiddenPaths.remove(i);
                break;
            } else {
                i++;
            }
        }
        PreferenceUtils.saveFavourites(this, hiddenPaths);
    }

    /**
     * Removes paths from AlbumsFragment.visibleAlbums in one of two ways. When both lists are
     * non-empty, the i-th path is looked up only in the i-th named album; otherwise every path is
     * searched in every album. In both cases only the first match per album is removed, and an
     * album left empty is taken out of the map instead of being stored again.
     */
    public void removeItemsFromCache(ArrayList<String> paths, ArrayList<String> albumNames) {
        if (paths != null && paths.size() != 0 && albumNames.size() != 0) {
            for (int i = 0; i < albumNames.size(); i++) {
                String albumName = albumNames.get(i);
                if (albumName != null && !albumName.equalsIgnoreCase("") && AlbumsFragment.visibleAlbums.containsKey(albumName)) {
                    ArrayList<MediaItem> albumItems = AlbumsFragment.visibleAlbums.get(albumName);
                    if (albumItems == null) {
                        albumItems = new ArrayList<>();
                    }
                    int i2 = 0;
                    while (true) {
                        if (i2 < albumItems.size()) {
                            try {
                                if (albumItems.get(i2).path.equalsIgnoreCase(paths.get(i))) {
                                    albumItems.remove(i2);
                                    break;
                                }
                                i2++;
                            } catch (Exception e) {
                                e.printStackTrace();
                                i2++;
                            }
                        } else {
                            break;
                        }
                    }
                    if (albumItems.size() != 0) {
                        AlbumsFragment.visibleAlbums.put(albumName, albumItems);
                    } else {
                        AlbumsFragment.visibleAlbums.remove(albumName);
                    }
                }
            }
            return;
        }
        // The keys are copied into a list first because the loop may remove albums from the map
        // while it walks through them.
        ArrayList<String> albumKeys = SetUtils.toList(AlbumsFragment.visibleAlbums.keySet());
        for (int i3 = 0; i3 < paths.size(); i3++) {
            int i4 = 0;
            while (true) {
                if (i4 >= albumKeys.size()) {
                    break;
                }
                ArrayList<MediaItem> albumItems = AlbumsFragment.visibleAlbums.get(albumKeys.get(i4));
                String albumKey = albumKeys.get(i4);

                if (albumItems == null || albumItems.size() == 0) {
                    i4++;
                } else {
                    int i5 = 0;
                    while (true) {
                        if (i5 < albumItems.size()) {
                            try {
                                if (albumItems.get(i5).path.equalsIgnoreCase(paths.get(i3))) {
                                    albumItems.remove(i5);
                                    break;
                                }
                                i5++;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                i5++;
                            }
                        } else {
                            break;
                        }
                    }
                    if (albumItems.size() != 0) {
                        AlbumsFragment.visibleAlbums.put(albumKey, albumItems);
                    } else {
                        AlbumsFragment.visibleAlbums.remove(albumKey);
                    }
                    i4++;
                }
            }
        }
    }

    /**
     * Loads the album picked by the "position" extra from AlbumsFragment.visibleAlbums. It sets
     * the title and currentFolderName, points currentFiles at that album's list, and groups its
     * items by folderName into cachedGroups in first-seen order. Items with folderName A, B, A
     * give the keys [A, B], with two items under A. When visibleAlbums is null, only displayItems
     * is cleared.
     */
    public final void loadGroupsFromSource() {
        displayItems.clear();
        LinkedHashMap<String, ArrayList<MediaItem>> linkedHashMap = AlbumsFragment.visibleAlbums;
        if (linkedHashMap != null) {
            ArrayList<String> albums = SetUtils.toList(linkedHashMap.keySet());
            cachedGroups.clear();
            Bundle extras = getIntent().getExtras();
            int i = 0;
            // The extra indexes the album keys in map order, so it must be below the number of
            // albums.
            initialPosition = extras.getInt("position", 0);
            titleText.setText(albums.get(initialPosition));
            currentFolderName = albums.get(initialPosition);
            currentFiles = AlbumsFragment.visibleAlbums.get(albums.get(initialPosition));
            while (i < currentFiles.size()) {
                MediaItem item = currentFiles.get(i);
                String folderName = currentFiles.get(i).folderName;
                // Reuses the bucket for a folderName or starts a new one. Putting an existing key
                // again keeps its original position in the LinkedHashMap.
                ArrayList<MediaItem> bucket = cachedGroups.containsKey(folderName) ? cachedGroups.get(folderName) : new ArrayList<>();
                if (bucket == null) {
                    bucket = new ArrayList<>();
                }
                bucket.add(item);
                cachedGroups.put(folderName, bucket);
                i++;
            }
        }
    }

    /**
     * Recounts the selected media rows and updates the action bar. Any selected path that contains
     * hiddenRootPath sets selectedInCurrentFolder. With a count of zero the four actions are
     * greyed out and clearSelection ends selection mode, so deselecting the last item leaves
     * selection mode; otherwise the actions are enabled and the count is shown.
     */
    public final void updateSelectionState() {
        ArrayList<Integer> markedItems = new ArrayList<>();
        ArrayList<Integer> unmarkedItems = new ArrayList<>();
        boolean z = false;
        int i = 0;
        for (int i2 = 0; i2 < displayItems.size(); i2++) {
            if (displayItems.get(i2) != null && (displayItems.get(i2) instanceof MediaItem)) {
                MediaItem item = (MediaItem) displayItems.get(i2);
                if (item.selected) {
                    i++;
                    if (item.isVideo) {
                        markedItems.add(1);

                    } else {
                        unmarkedItems.add(0);
                    }
                    if (!z) {
                        String rootPath = hiddenRootPath;
                        // Once one match is found, this check is skipped for the remaining items.
                        if (rootPath != null && !rootPath.equalsIgnoreCase("") && item.path.contains(hiddenRootPath)) {
                            z = true;
                        }
                    }
                }
            }
        }
        selectedInCurrentFolder = z;
        if (i == 0) {
            disableActionView(sendLayout, sendIcon, sendText);
            disableActionView(addToAlbumLayout, addToAlbumIcon, addToAlbumText);
            disableActionView(deleteLayout, deleteIcon, deleteText);
            disableActionView(creativityLayout, creativityIcon, creativityText);
        } else {
            enableActionView(sendLayout, sendIcon, sendText);
            enableActionView(addToAlbumLayout, addToAlbumIcon, addToAlbumText);
            enableActionView(deleteLayout, deleteIcon, deleteText);
            enableActionView(creativityLayout, creativityIcon, creativityText);
        }
        if (i == 0) {
            updateBottomBar(true, false, i);
            clearSelection();
            return;
        }
        updateBottomBar(false, true, i);
    }

    /**
     * Greys an action out: it is made neither clickable nor enabled, and its icon and label are
     * tinted invisible_color.
     */
    public final void disableActionView(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        linearLayout.setClickable(false);
        linearLayout.setEnabled(false);
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(ContextCompat.getColor(this, R.color.invisible_color));
    }

    /**
     * Reverses disableActionView, making the action clickable and tinting its icon and label
     * black.
     */
    public final void enableActionView(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        linearLayout.setClickable(true);
        linearLayout.setEnabled(true);
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    /**
     * Leaves selection mode. It clears selectable and selected on every header and media row and
     * on each non-null item of currentFiles, refreshes the adapter, hides the check-all icon, and
     * restores the toolbar with a count of zero.
     */
    public final void clearSelection() {
        for (int i = 0; i < displayItems.size(); i++) {
            if (displayItems.get(i) != null) {
                if (displayItems.get(i) instanceof MediaItem) {
                    MediaItem item = (MediaItem) displayItems.get(i);
                    item.selectable = false;
                    item.selected = false;
                } else if (displayItems.get(i) instanceof HeaderItem) {
                    HeaderItem header = (HeaderItem) displayItems.get(i);
                    header.selectable = false;
                    header.selected = false;
                }
            }
        }
        int i3 = 0;
        while (true) {
            if (i3 >= currentFiles.size()) {
                break;
            } else if (currentFiles.get(i3) != null) {
                MediaItem item2 = currentFiles.get(i3);
                item2.selectable = false;
                item2.selected = false;
                i3++;
            } else {
                i3++;
            }
        }
        if (galleryAdapter != null) {
            galleryAdapter.notifyDataSetChanged();
        }
        inSelectionMode = false;
        checkAllIcon.setVisibility(View.GONE);
        updateBottomBar(true, false, 0);
    }

    /**
     * Shows the shared progress dialog with the delete title if it is not already showing, then
     * runs DeleteFilesTask for this activity on a new background thread.
     */
    public static void startDeleteTask(HiddenCollection hiddenCollection) {
        ProgressDialog progressDialog = hiddenCollection.progressDialog;
        if (progressDialog != null && !progressDialog.isShowing()) {
            hiddenCollection.progressDialog.setMessage(hiddenCollection.getString(R.string.delete_file_title));
            hiddenCollection.progressDialog.show();
        }
        Thread thread = new Thread(new DeleteFilesTask(hiddenCollection));
        thread.start();
    }

    /**
     * With true, every header and media row is marked selected while selectable is left unchanged,
     * and the count is redone through updateSelectionState. With false, both flags are cleared
     * everywhere and the action bar is hidden directly, without a recount. Both paths use
     * galleryAdapter, which exists only when the album had items.
     */
    public final void setAllItemsSelected(boolean selected) {
        if (selected) {
            int i = 0;
            while (i < displayItems.size()) {
                if (displayItems.get(i) != null) {
                    if (displayItems.get(i) instanceof MediaItem) {
                        ((MediaItem) displayItems.get(i)).selected = true;
                    } else if (displayItems.get(i) instanceof HeaderItem) {
                        ((HeaderItem) displayItems.get(i)).selected = true;
                    }
                }
                i++;
            }
            galleryAdapter.notifyDataSetChanged();
            updateSelectionState();
            return;
        }
        for (int i2 = 0; i2 < displayItems.size(); i2++) {
            if (displayItems.get(i2) != null) {
                if (displayItems.get(i2) instanceof MediaItem) {
                    MediaItem item = (MediaItem) displayItems.get(i2);
                    item.selected = false;
                    item.selectable = false;
                } else if (displayItems.get(i2) instanceof HeaderItem) {
                    HeaderItem header = (HeaderItem) displayItems.get(i2);
                    header.selected = false;
                    header.selectable = false;
                }
            }
        }
        galleryAdapter.notifyDataSetChanged();
        bottomOptionsLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps the menu for later icon and title updates. The rename entry is hidden, and the dates
     * entry is labelled with the action its next press will take.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        optionsMenu = menu;
        optionsMenu.findItem(R.id.menu_rename).setVisible(false);
        if (PreferenceUtils.isDatesHidden(HiddenCollection.this)) {
            optionsMenu.findItem(R.id.menu_hide_dates).setTitle(R.string.show_dates);
        } else {
            optionsMenu.findItem(R.id.menu_hide_dates).setTitle(R.string.hide_dates);
        }
        return true;
    }

    /**
     * The banner is destroyed before super.onDestroy. The static adapter listeners are cleared
     * only when they are still identical to the ones this instance installed, so a newer screen's
     * listeners stay in place.
     */
    @Override
    public void onDestroy() {
        AdView banner = adView;
        if (banner != null) {
            banner.destroy();
        }
        super.onDestroy();
        if (GalleryAdapter.headerCheckListener == ownHeaderListener) {
            GalleryAdapter.headerCheckListener = null;
        }
        if (GalleryAdapter.itemClickListener == ownItemListener) {
            GalleryAdapter.itemClickListener = null;
        }
        if (GalleryAdapter.itemLongClickListener == ownLongClickListener) {
            GalleryAdapter.itemLongClickListener = null;
        }
    }

    /**
     * Pauses the banner before the activity pauses; onResume resumes it after super.onResume.
     */
    @Override
    public void onPause() {
        AdView banner = adView;
        if (banner != null) {
            banner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdView banner = adView;
        if (banner != null) {
            banner.resume();
        }
    }
}
