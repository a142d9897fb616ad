/*
 * Shows the media files of one folder in a four-column grid, either grouped under one HeaderItem
 * per key of the static folderImages map or as a single flat list, chosen by the dates-hidden
 * preference and ordered by a stored sort type from 1 to 8. Every view reads the shared
 * displayItems list: groupItemsByAlbum and sortFlatList rebuild it from folderImages or allItems,
 * then notify the ShortcutAdapter that setupGrid creates over it. Selection lives in the selected
 * and selectable flags of the rows themselves; click listeners set these flags, and
 * refreshSelectionState counts them to switch between the toolbar and the bottom share, delete,
 * album and creativity actions. onAlbumRenamed renames the folder directly or, on API 26 and
 * later, moves its files. removeDeletedItems and removeFromAlbumMap prune given paths from the
 * display and the album map, and the event-bus subscriptions and static adapter listeners set up
 * here are released in onDestroy.
 */
package com.zallalia.gfzipe.Gallery.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.util.Log;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import album.RenameAlbumDialog;

import app.ads.AdManager;

import helpers.AdRequestFactory;
import app.gallery.helpers.ActShortcutClickListener4;
import app.gallery.helpers.ActShortcutClickListener5;
import app.gallery.helpers.ActShortcutClickListener6;
import app.gallery.helpers.ActShortcutClickListener7;
import app.gallery.helpers.ActShortcutClickListener8;
import app.gallery.helpers.ActShortcutErrorHandler;
import app.gallery.helpers.ActShortcutItemUpdater;
import app.gallery.helpers.DialogDismissListener;
import app.gallery.helpers.DialogStyleUtils;
import app.gallery.helpers.DialogViewUtils;
import app.gallery.helpers.DisplayUtils;
import helpers.DismissDialogListener;
import app.gallery.helpers.DurationUtils;
import app.gallery.helpers.ErrorIgnoreHandler;
import app.gallery.helpers.ErrorLogHandler;
import app.gallery.helpers.FileDeleteTask;
import helpers.FolderImagesLoader;
import app.gallery.helpers.FolderListConsumer;
import helpers.HideProgressTask;
import app.gallery.helpers.NameComparator;
import app.gallery.helpers.ObservableUtils;
import app.gallery.helpers.SetUtils;
import app.gallery.helpers.ShortcutPathsCallback;
import app.gallery.helpers.ShortcutPermissionClickListener;
import app.gallery.helpers.ShortcutRemoveCallback;
import helpers.ShowProgressTask;
import app.gallery.helpers.SilentMediaScanListener;
import app.gallery.helpers.SizeComparator;
import app.gallery.helpers.SizeDescComparator;

import ui.ShortcutAdapter;

import events.DeletedFilesEvent;
import events.FileRenamedEvent;
import events.ResultMessage;
import events.ScanResult;

import model.HeaderItem;
import model.MediaItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DisplayImageActivity;


import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import listener.AlbumSaveListener;

import util.FileNameUtils;

import utils.CopyMoveState;
import utils.EventBusHolder;
import utils.FileUtils;
import utils.PreferenceUtils;

/**
 * Implements AlbumSaveListener so that the RenameAlbumDialog opened from the menu, which is given
 * this activity as its listener, reports the chosen name back through onAlbumRenamed.
 */
public class ActShortcut extends AppCompatActivity implements AlbumSaveListener {
    public RecyclerView recyclerView;
    public RelativeLayout checkAllContainer;
    public Toolbar toolbar;
    public String folderName;
    /**
     * Static, so it is shared by every ActShortcut instance; onCreate replaces it with a fresh
     * map. Keys are album names in first-insertion order, and that order becomes the order of the
     * header groups built by groupItemsByAlbum.
     */
    public static LinkedHashMap<String, ArrayList<MediaItem>> folderImages;
    public String rootPath;
    public ShortcutAdapter adapter;
    public AdView adView;
    public Menu optionsMenu;
    /**
     * Album name to its items, pruned by removeFromAlbumMap, which drops an album once its list is
     * empty. The field is initialized here and never reassigned in this class, so the null checks
     * in onCreate and rebuildFolderImages pass.
     */
    public LinkedHashMap<String, ArrayList<MediaItem>> albumMap = new LinkedHashMap<>();
    /**
     * True after the select-all toggle turned every row on; onSelectToggleClicked reads it to
     * decide which way to toggle next, and clearSelection resets it.
     */
    public boolean selectionMode = false;
    public ImageView backButton;
    public RelativeLayout selectedLayout;
    public AppCompatTextView selectText;
    public ImageView deleteIcon;
    public ImageView addToAlbumIcon;
    public ImageView sendIcon;
    public TextView sendText;
    public TextView deleteText;
    public LinearLayout addToAlbumLayout;
    public LinearLayout sendLayout;
    public FrameLayout bannerContainer;
    public TextView addToAlbumText;
    public LinearLayout bottomOptionLayout;
    public ProgressBar progressBar;
    public LinearLayout creativityLayout;
    public TextView creativityText;
    public LinearLayout deleteLayout;
    public LinearLayout checkAllLayout;
    public ImageView closeButton;
    /**
     * Replaced with a new empty list each time the delete confirmation dialog opens.
     */
    public ArrayList<String> deletePaths = new ArrayList<>();
    public ImageView creativityIcon;
    /**
     * Rows for the adapter: HeaderItem rows each followed by their MediaItem rows in grouped mode,
     * or MediaItem rows only in flat mode. The adapter is constructed with this list object, and
     * the code here only clears and refills it, never reassigns it; each change is followed by a
     * notify call on the adapter.
     */
    public List<Object> displayItems = new ArrayList<>();
    /**
     * Source paths for moveFilesTo; onAlbumRenamed fills it with the children of the folder being
     * renamed just before the move.
     */
    public ArrayList<String> folderFilePaths = new ArrayList<>();
    /**
     * Set by refreshSelectionState to whether at least one selected item's path contains rootPath.
     */
    public boolean selectedInCurrentRoot = false;
    public TextView titleText;
    public ProgressDialog progressDialog;
    /**
     * Every media item of the folder, independent of grouping: rebuildFolderImages groups it,
     * sortFlatList sorts it in place and copies it, and setupGrid uses its emptiness to choose
     * between the grid and the empty view.
     */
    public ArrayList<MediaItem> allItems = new ArrayList<>();
    public LinearLayout emptyLayout;
    /**
     * The listener objects this instance installed in ShortcutAdapter's static fields, kept so
     * that onDestroy clears those fields only if they still hold this instance's listeners.
     */
    private ShortcutAdapter.HeaderClickListener ownHeaderListener;
    private ShortcutAdapter.ItemClickListener ownItemListener;
    private ShortcutAdapter.ItemLongClickListener ownLongClickListener;

    /**
     * Binds the views, starts the folder loader thread, fills displayItems according to the saved
     * dates-hidden preference, builds the grid, wires the click handlers and event-bus
     * subscriptions, prepares the delete progress dialog and loads the banner ad.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shortcut);
        AdManager.showInterstitial(this);
        this.closeButton = (ImageView) this.findViewById(R.id.iv_close);
        this.selectText = (AppCompatTextView) this.findViewById(R.id.txt_select);
        LinearLayout uncheckLayout = (LinearLayout) this.findViewById(R.id.iv_uncheck);
        this.checkAllLayout = (LinearLayout) this.findViewById(R.id.iv_check_all);
        this.checkAllContainer = (RelativeLayout) this.findViewById(R.id.ll_check_all);
        this.selectedLayout = (RelativeLayout) this.findViewById(R.id.lout_selected);
        this.sendIcon = (ImageView) this.findViewById(R.id.img_send);
        this.sendText = (TextView) this.findViewById(R.id.txt_text_send);
        this.sendLayout = (LinearLayout) this.findViewById(R.id.lout_send);
        this.deleteIcon = (ImageView) this.findViewById(R.id.img_delete);
        this.deleteText = (TextView) this.findViewById(R.id.txt_text_delete);
        this.deleteLayout = (LinearLayout) this.findViewById(R.id.lout_delete);
        this.bottomOptionLayout = (LinearLayout) this.findViewById(R.id.ll_bottom_option);
        this.addToAlbumIcon = (ImageView) this.findViewById(R.id.img_add_to_album);
        this.addToAlbumText = (TextView) this.findViewById(R.id.txt_add_to_album);
        this.addToAlbumLayout = (LinearLayout) this.findViewById(R.id.lout_add_to_album);
        this.creativityIcon = (ImageView) this.findViewById(R.id.img_creativity);
        this.creativityText = (TextView) this.findViewById(R.id.txt_creativity);
        this.creativityLayout = (LinearLayout) this.findViewById(R.id.lout_creativity);
        this.backButton = (ImageView) this.findViewById(R.id.backButton);
        this.titleText = (TextView) this.findViewById(R.id.tvTitle);
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar1);
        AppBarLayout appBarLayout = (AppBarLayout) this.findViewById(R.id.apptoolbar);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.RecyclerView);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
        this.emptyLayout = (LinearLayout) this.findViewById(R.id.ll_empty);
        this.setSupportActionBar(this.toolbar);
        // Items whose path contains this value go through FileUtils.renameFile instead of
        // File.renameTo. A null or empty value disables that route.
        this.rootPath = FileNameUtils.getStoragePath(this, true);
        CopyMoveState.active = true;
        // Replaced on every creation, so a recreated activity does not inherit the groups left in
        // the static field by an earlier instance.
        folderImages = new LinkedHashMap<>();
        boolean datesHidden = PreferenceUtils.isDatesHidden(this);
        this.displayItems.clear();
        LinkedHashMap<String, ArrayList<MediaItem>> map = this.albumMap;
        if (map != null) {
            ArrayList<String> albumNames = new ArrayList<>();
            albumNames.addAll(map.keySet());
            folderImages.clear();
            // The title comes from the launching intent's folderName extra. The loader started
            // next receives this activity and runs on its own thread, not the UI thread.
            this.folderName = this.getIntent().getStringExtra("folderName");
            (new Thread(new FolderImagesLoader(this))).start();
            this.titleText.setText(this.folderName);
        }

        // Flat list when dates are hidden, header-grouped list otherwise. Both read the sort type
        // from preferences and notify the adapter only if one exists, which is not the case on a
        // first creation, so setupGrid afterwards creates the adapter over the already filled
        // list.
        if (datesHidden) {
            this.sortFlatList();
        } else {
            this.groupItemsByAlbum();
        }

        // setupGrid also decides between the grid and the empty view, based on allItems.
        this.setupGrid();
        this.backButton.setOnClickListener(new ActShortcutClickListener4(this));
        this.closeButton.setOnClickListener(new ActShortcutClickListener5(this));
        this.checkAllContainer.setOnClickListener(new ActShortcutClickListener6(this));
        this.sendLayout.setOnClickListener(new ActShortcutClickListener7(this));
        this.deleteLayout.setOnClickListener(new ActShortcutClickListener8(this));
        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why it sits in onCreate; results of the IntentSender request go to
        // ShortcutRemoveCallback.
        this.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ShortcutRemoveCallback(this));
        // Each of the three subscriptions is registered under this activity as its key, matching
        // the unSubscribe(this) call in onDestroy. Each stream is subscribed on the io scheduler
        // and then passed through ObservableUtils.subscribeInBackground. Deletion events go to
        // ShortcutPathsCallback, result messages to ActShortcutItemUpdater and scan results to
        // FolderListConsumer, each with its own error handler.
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(DeletedFilesEvent.class).subscribeOn(Schedulers.io())).subscribe(new ShortcutPathsCallback(this), ErrorIgnoreHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(ResultMessage.class).subscribeOn(Schedulers.io())).subscribe(new ActShortcutItemUpdater(this), ErrorLogHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(ScanResult.class).subscribeOn(Schedulers.io())).subscribe(new FolderListConsumer(this), new ActShortcutErrorHandler(this)));
        this.progressDialog = new ProgressDialog(this);
        // Feature 1 is Window.FEATURE_NO_TITLE. The dialog can be neither cancelled nor dismissed
        // by outside touches, so it stays up until code dismisses it.
        this.progressDialog.requestWindowFeature(1);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(this.getString(R.string.delete_file_title));
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.bannerContainer = (FrameLayout) this.findViewById(R.id.banner_container);
        this.adView = new AdView(this);
        // Mode 0 is Context.MODE_PRIVATE. The banner unit id is read from the admbannerid key and
        // falls back to the literal "ca" when the key is absent.
        SharedPreferences preferences = this.getSharedPreferences("USER PREFS", 0);
        preferences.edit();
        this.adView.setAdUnitId(preferences.getString("admbannerid", "ca"));
        this.bannerContainer.addView(this.adView);
        DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(this.getWindowManager().getDefaultDisplay());
        // Adaptive banner width is given in dp: pixel width divided by density. For example, 1080
        // px at density 2.75 is 392.7, which the int cast truncates to 392 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
        AdRequest.Builder requestBuilder = AdRequestFactory.createBuilder(this.adView, adSize);
        AdRequest adRequest = requestBuilder.build();
        this.adView.loadAd(adRequest);
    }

    /**
     * Sorts the given list in place by dateModified and returns the same list. reverse false gives
     * ascending order and reverse true descending: with values 10 and 20, false puts 10 first and
     * true puts 20 first. Sort type 7 calls it with true and type 8 with false. In the descending
     * branch an exception yields 0, which treats the pair as equal.
     */
    public ArrayList<MediaItem> sortByDateAdded(final boolean reverse, ArrayList<MediaItem> items) {
        Collections.sort(items, new Comparator<MediaItem>() {
            @Override
            public final int compare(MediaItem first, MediaItem second) {
                int result;
                if (!reverse) {
                    result = Long.valueOf(first.dateModified).compareTo(Long.valueOf(second.dateModified));
                } else {
                    try {
                        result = Long.valueOf(second.dateModified).compareTo(Long.valueOf(first.dateModified));
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = 0;
                    }
                }
                return result;
            }
        });
        return items;
    }

    /**
     * Recounts the selected MediaItems in displayItems and syncs the UI to that count. Headers are
     * skipped, so a header's own selected flag does not count. Along the way it records in
     * selectedInCurrentRoot whether any selected path contains rootPath.
     */
    public final void refreshSelectionState() {
        ArrayList<Integer> videoFlags = new ArrayList<>();
        ArrayList<Integer> imageFlags = new ArrayList<>();
        boolean inRoot = false;
        int selectedCount = 0;
        for (int i = 0; i < this.displayItems.size(); ++i) {
            if (this.displayItems.get(i) != null && this.displayItems.get(i) instanceof MediaItem) {
                MediaItem item = (MediaItem) this.displayItems.get(i);
                if (item.selected) {
                    ++selectedCount;
                    if (item.isVideo) {
                        videoFlags.add(1);
                    } else {
                        imageFlags.add(0);
                    }

                    // The rootPath test is skipped once one match is found; a null or empty
                    // rootPath never counts as a match.
                    if (!inRoot) {
                        String root = this.rootPath;
                        if (root != null && !root.equalsIgnoreCase("") && item.path.contains(this.rootPath)) {
                            inRoot = true;
                        }
                    }
                }
            }
        }

        this.selectedInCurrentRoot = inRoot;
        // Zero selected greys out all four bottom actions, and any positive count enables all of
        // them; there is no per-action rule.
        if (selectedCount == 0) {
            this.disableSelectionButtons(this.sendLayout, this.sendIcon, this.sendText);
            this.disableSelectionButtons(this.addToAlbumLayout, this.addToAlbumIcon, this.addToAlbumText);
            this.disableSelectionButtons(this.deleteLayout, this.deleteIcon, this.deleteText);
            this.disableSelectionButtons(this.creativityLayout, this.creativityIcon, this.creativityText);
        } else {
            this.enableSelectionButtons(this.sendLayout, this.sendIcon, this.sendText);
            this.enableSelectionButtons(this.addToAlbumLayout, this.addToAlbumIcon, this.addToAlbumText);
            this.enableSelectionButtons(this.deleteLayout, this.deleteIcon, this.deleteText);
            this.enableSelectionButtons(this.creativityLayout, this.creativityIcon, this.creativityText);
        }

        // With nothing selected, the toolbar returns and clearSelection also resets every
        // selectable flag, so a tap opens the viewer again instead of toggling. Otherwise the
        // toolbar is hidden and the selection bars show the count.
        if (selectedCount == 0) {
            this.updateToolbarState(true, false, selectedCount);
            this.clearSelection();
        } else {
            this.updateToolbarState(false, true, selectedCount);
        }
    }

    /**
     * Same scheme as sortByDateAdded but on dateCreated, sorting in place and returning the same
     * list: reverse true gives descending order (sort type 5) and false ascending (sort type 6).
     */
    public ArrayList<MediaItem> sortByDateCreated(final boolean reverse, ArrayList<MediaItem> items) {
        Collections.sort(items, new Comparator<MediaItem>() {
            @Override
            public final int compare(MediaItem first, MediaItem second) {
                int result;
                if (!reverse) {
                    result = Long.valueOf(first.dateCreated).compareTo(Long.valueOf(second.dateCreated));
                } else {
                    try {
                        result = Long.valueOf(second.dateCreated).compareTo(Long.valueOf(first.dateCreated));
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = 0;
                    }
                }
                return result;
            }
        });
        return items;
    }

    /**
     * Regroups allItems into folderImages by each item's folderName, keeping first-seen album
     * order because the map is a LinkedHashMap. It clears displayItems without refilling it, so
     * callers follow it with groupItemsByAlbum or sortFlatList, as the hide-dates toggle does.
     */
    public final void rebuildFolderImages() {
        this.displayItems.clear();
        LinkedHashMap<String, ArrayList<MediaItem>> map = this.albumMap;
        if (map != null) {
            ArrayList<String> albumNames = new ArrayList<>();
            albumNames.addAll(map.keySet());
            folderImages.clear();
            this.folderName = this.getIntent().getStringExtra("folderName");

            // Example: items A in f1, B in f2 and C in f1 give {f1: [A, C], f2: [B]}, with items
            // in allItems order inside each album.
            for (int i = 0; i < this.allItems.size(); ++i) {
                MediaItem item = this.allItems.get(i);
                String album = this.allItems.get(i).folderName;
                ArrayList<MediaItem> albumItems;
                if (folderImages.containsKey(album)) {
                    albumItems = folderImages.get(album);
                    if (albumItems == null) {
                        albumItems = new ArrayList<>();
                    }
                } else {
                    albumItems = new ArrayList<>();
                }

                albumItems.add(item);
                folderImages.put(album, albumItems);
            }
        }
    }

    /**
     * Handles the hide-dates toggle, rename, opening the sort submenu and the four sort entries.
     * It returns true for every item, so no menu item falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != R.id.menu_hide_dates) {
            if (itemId == R.id.menu_rename) {
                // Rename opens a bottom sheet whose result comes back through onAlbumRenamed,
                // because this activity is passed as its listener.
                new RenameAlbumDialog(this, this).show(this.getSupportFragmentManager(), "exampleBottomSheet");
            } else if (itemId == R.id.menu_sort) {
                PreferenceUtils.isDatesHidden(this);
                int sortType = PreferenceUtils.getSortType(this);
                this.resetSortIcons();
                if (sortType != 1) {
                    if (sortType != 2) {
                        if (sortType != 3) {
                            if (sortType != 4) {
                                if (sortType != 5) {
                                    if (sortType != 6) {
                                        if (sortType != 7) {
                                            if (sortType != 8) {
                                                this.optionsMenu.findItem(R.id.sub_file_name).setIcon(this.getDrawable(R.drawable.ic_ascend));
                                            } else {
                                                this.optionsMenu.findItem(R.id.sub_last_updated).setIcon(this.getDrawable(R.drawable.ic_desc));
                                            }
                                        } else {
                                            this.optionsMenu.findItem(R.id.sub_last_updated).setIcon(this.getDrawable(R.drawable.ic_ascend));
                                        }
                                    } else {
                                        this.optionsMenu.findItem(R.id.sub_created).setIcon(this.getDrawable(R.drawable.ic_desc));
                                    }
                                } else {
                                    this.optionsMenu.findItem(R.id.sub_created).setIcon(this.getDrawable(R.drawable.ic_ascend));
                                }
                            } else {
                                this.optionsMenu.findItem(R.id.sub_file_size).setIcon(this.getDrawable(R.drawable.ic_ascend));
                            }
                        } else {
                            this.optionsMenu.findItem(R.id.sub_file_size).setIcon(this.getDrawable(R.drawable.ic_desc));
                        }
                    } else {
                        this.optionsMenu.findItem(R.id.sub_file_name).setIcon(this.getDrawable(R.drawable.ic_desc));
                    }
                } else {
                    this.optionsMenu.findItem(R.id.sub_file_name).setIcon(this.getDrawable(R.drawable.ic_ascend));
                }
            } else {
                // Each sort entry flips between a pair of types: file name 1 and 2, file size 4
                // and 3, created 5 and 6, last updated 7 and 8. A first tap from any other stored
                // type picks 1, 4, 5 or 7 with the ascend icon. Example: stored type 5, tap
                // Created, giving applySortType(6) and the desc icon. applySortType already
                // regroups; grouped mode regroups again and returns, while flat mode breaks out to
                // sortFlatList.
                switch (itemId) {
                    case R.id.sub_created: {
                        boolean datesHidden = PreferenceUtils.isDatesHidden(this);
                        if (PreferenceUtils.getSortType(this) == 5) {
                            if (PreferenceUtils.getSortType(this) == 5) {
                                this.applySortType(6);
                                this.resetSortIcons();
                                item.setIcon(this.getDrawable(R.drawable.ic_desc));
                                if (!datesHidden) {
                                    this.groupItemsByAlbum();
                                    return true;
                                }
                                break;
                            }
                            return true;
                        }
                        this.applySortType(5);
                        this.resetSortIcons();
                        item.setIcon(this.getDrawable(R.drawable.ic_ascend));
                        if (!datesHidden) {
                            this.groupItemsByAlbum();
                            return true;
                        }
                        break;
                    }
                    case R.id.sub_file_name: {
                        boolean datesHidden = PreferenceUtils.isDatesHidden(this);
                        if (PreferenceUtils.getSortType(this) == 1) {
                            if (PreferenceUtils.getSortType(this) == 1) {
                                this.applySortType(2);
                                this.resetSortIcons();
                                item.setIcon(this.getDrawable(R.drawable.ic_desc));
                                if (!datesHidden) {
                                    this.groupItemsByAlbum();
                                    return true;
                                }
                                break;
                            }
                            return true;
                        }
                        this.applySortType(1);
                        this.resetSortIcons();
                        item.setIcon(this.getDrawable(R.drawable.ic_ascend));
                        if (!datesHidden) {
                            this.groupItemsByAlbum();
                            return true;
                        }
                        break;
                    }
                    case R.id.sub_file_size: {
                        boolean datesHidden = PreferenceUtils.isDatesHidden(this);
                        if (PreferenceUtils.getSortType(this) == 4) {
                            if (PreferenceUtils.getSortType(this) == 4) {
                                this.applySortType(3);
                                this.resetSortIcons();
                                item.setIcon(this.getDrawable(R.drawable.ic_desc));
                                if (!datesHidden) {
                                    this.groupItemsByAlbum();
                                    return true;
                                }
                                break;
                            }
                            return true;
                        }
                        this.applySortType(4);
                        this.resetSortIcons();
                        item.setIcon(this.getDrawable(R.drawable.ic_ascend));
                        if (!datesHidden) {
                            this.groupItemsByAlbum();
                            return true;
                        }
                        break;
                    }
                    case R.id.sub_last_updated: {
                        boolean datesHidden = PreferenceUtils.isDatesHidden(this);
                        if (PreferenceUtils.getSortType(this) == 7) {
                            if (PreferenceUtils.getSortType(this) == 7) {
                                this.applySortType(8);
                                this.resetSortIcons();
                                item.setIcon(this.getDrawable(R.drawable.ic_desc));
                                if (!datesHidden) {
                                    this.groupItemsByAlbum();
                                    return true;
                                }
                                break;
                            }
                            return true;
                        }
                        this.applySortType(7);
                        this.resetSortIcons();
                        item.setIcon(this.getDrawable(R.drawable.ic_ascend));
                        if (!datesHidden) {
                            this.groupItemsByAlbum();
                            return true;
                        }
                        break;
                    }
                    // Any other menu id is consumed without action.
                    default:
                        return true;
                }

                // Reached only through a break, and a break happens only when dates are hidden, so
                // the flat list is re-sorted with the type just stored.
                this.sortFlatList();
            }
        } else {
            // Flips the stored preference and the menu title together. folderImages is rebuilt
            // from allItems before grouping because grouping reads folderImages. setupGrid then
            // creates a fresh adapter and reinstalls the click listeners.
            if (PreferenceUtils.isDatesHidden(this)) {
                PreferenceUtils.setDatesHidden(this, false);
                this.optionsMenu.findItem(R.id.menu_hide_dates).setTitle(R.string.hide_dates);
                this.rebuildFolderImages();
                this.groupItemsByAlbum();
            } else {
                PreferenceUtils.setDatesHidden(this, true);
                this.optionsMenu.findItem(R.id.menu_hide_dates).setTitle(R.string.show_dates);
                this.rebuildFolderImages();
                this.sortFlatList();
            }

            this.setupGrid();
        }

        return true;
    }

    /**
     * Case-insensitive descending order by name, because second is compared with first: "beta"
     * comes before "Alpha". Used for sort type 2; it sorts in place and returns the same list.
     */
    public ArrayList<MediaItem> sortByName(ArrayList<MediaItem> items) {
        Collections.sort(items, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem first, MediaItem second) {
                return second.name.compareToIgnoreCase(first.name);
            }
        });
        return items;
    }

    /**
     * The banner is destroyed before the base call, then every event-bus subscription keyed to
     * this activity is dropped. Each static adapter listener is cleared only when it is still the
     * one this instance installed, so a newer instance that replaced it keeps its own.
     */
    @Override
    public void onDestroy() {
        BaseAdView bannerView = this.adView;
        if (bannerView != null) {
            bannerView.destroy();
        }

        super.onDestroy();
        EventBusHolder.getInstance().unSubscribe(this);
        if (ShortcutAdapter.headerClickListener == this.ownHeaderListener) {
            ShortcutAdapter.headerClickListener = null;
        }
        if (ShortcutAdapter.itemClickListener == this.ownItemListener) {
            ShortcutAdapter.itemClickListener = null;
        }
        if (ShortcutAdapter.itemLongClickListener == this.ownLongClickListener) {
            ShortcutAdapter.itemLongClickListener = null;
        }
    }

    /**
     * Callers pass opposite values for the two flags: the toolbar for normal browsing, the
     * selection bar and bottom actions while selecting. The label is the count followed directly
     * by the string resource, for example 3 followed by the resource text.
     */
    public void updateToolbarState(boolean showToolbar, boolean showSelection, int selectedCount) {
        if (showToolbar) {
            this.toolbar.setVisibility(View.VISIBLE);
        } else {
            this.toolbar.setVisibility(View.GONE);
        }

        if (showSelection) {
            this.selectedLayout.setVisibility(View.VISIBLE);
            this.bottomOptionLayout.setVisibility(View.VISIBLE);
        } else {
            this.selectedLayout.setVisibility(View.GONE);
            this.bottomOptionLayout.setVisibility(View.GONE);
        }

        this.selectText.setText(selectedCount + this.getString(R.string.tag_space_item_selected));
    }

    /**
     * Stores the sort type, shows the progress bar and regroups. runOnUiThread runs the Runnable
     * at once when already on the UI thread. groupItemsByAlbum hides the bar again only when an
     * adapter exists. In flat mode the menu handler re-sorts afterwards with sortFlatList.
     */
    public void applySortType(int sortType) {
        PreferenceUtils.setSortType(this, sortType);
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ActShortcut.this.progressBar.setVisibility(View.VISIBLE);
            }
        });
        this.groupItemsByAlbum();
    }

    public String formatDuration(int millis) {
        long duration = millis;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        long hours = unit.toHours(duration);
        long minutes = unit.toMinutes(duration) - TimeUnit.HOURS.toMinutes(hours);
        long totalSeconds = unit.toSeconds(duration);
        // Minutes are the total minutes minus the whole hours: 3,725,000 ms gives 1 hour and 62 -
        // 60 = 2 minutes. Seconds come from DurationUtils.secondsRemainder, given the total
        // seconds, 3725 in this example.
        long seconds = DurationUtils.secondsRemainder(unit, duration, TimeUnit.MINUTES, totalSeconds);
        String minutesText;
        if (minutes < 10L) {
            minutesText = "0" + minutes;
        } else {
            minutesText = String.valueOf(minutes);
        }

        String secondsText;
        if (seconds < 10L) {
            secondsText = "0" + seconds;
        } else {
            secondsText = String.valueOf(seconds);
        }

        String hoursText;
        if (hours < 10L) {
            hoursText = "0" + hours;
        } else {
            hoursText = String.valueOf(hours);
        }

        // Each part below 10 gets a leading zero, and hours are left out when zero: 125,000 ms
        // gives "02:" plus the seconds, while 3,725,000 ms gives "01:02:" plus the seconds.
        if (hours == 0L) {
            return minutesText + ":" + secondsText;
        } else {
            return hoursText + ":" + minutesText + ":" + secondsText;
        }
    }

    /**
     * Rebuilds displayItems as one HeaderItem per album of folderImages, in map order, each
     * followed by that album's items sorted by the stored type. Albums with null or empty lists
     * get no header.
     */
    public final void groupItemsByAlbum() {
        int sortType = PreferenceUtils.getSortType(this);
        ArrayList albums = SetUtils.toList(folderImages.keySet());
        this.displayItems.clear();

        for (int i = 0; i < albums.size(); ++i) {
            ArrayList<MediaItem> albumItems = folderImages.get(albums.get(i));
            if (albumItems != null && albumItems.size() != 0) {
                HeaderItem header = new HeaderItem();
                header.title = (String) albums.get(i);
                ArrayList<MediaItem> emptyItems = new ArrayList<>();
                // Sorting is in place, so the lists stored in folderImages keep the new order
                // after this call.
                switch (sortType) {
                    case 1:
                        Collections.sort(albumItems, NameComparator.INSTANCE);
                        break;
                    case 2:
                        this.sortByName(albumItems);
                        break;
                    case 3:
                        Collections.sort(albumItems, SizeDescComparator.INSTANCE);
                        break;
                    case 4:
                        Collections.sort(albumItems, SizeComparator.INSTANCE);
                        break;
                    case 5:
                        this.sortByDateCreated(true, albumItems);
                        break;
                    case 6:
                        this.sortByDateCreated(false, albumItems);
                        break;
                    case 7:
                        this.sortByDateAdded(true, albumItems);
                        break;
                    case 8:
                        this.sortByDateAdded(false, albumItems);
                        break;
                    // An unknown sort type, such as 0, drops the album's items here. With such a
                    // stored value every group is skipped and displayItems ends up empty.
                    default:
                        albumItems = emptyItems;
                }

                // A header is added only together with at least one item, so no empty groups
                // appear.
                if (albumItems.size() != 0) {
                    this.displayItems.add(header);
                    this.displayItems.addAll(albumItems);
                }
            }
        }

        // The adapter is notified, and the progress bar hidden, only if setupGrid has created an
        // adapter; on a first onCreate pass neither happens.
        ShortcutAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
            this.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Greys out one bottom action: it is made non-clickable and disabled, and its icon and label
     * are tinted with invisible_color. SRC_IN keeps the icon's shape and replaces its colour.
     */
    public final void disableSelectionButtons(LinearLayout layout, ImageView icon, TextView label) {
        layout.setClickable(false);
        layout.setEnabled(false);
        icon.setColorFilter(ContextCompat.getColor(this, R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        label.setTextColor(ContextCompat.getColor(this, R.color.invisible_color));
    }

    /**
     * Renames the folder holding the shown items to the given name. An existing target gets a
     * clash dialog; otherwise it tries a direct rename and, if that fails, on API 26 and later
     * moves the folder's children into a folder with the new name. On success the title is updated
     * and a FileRenamedEvent with the old and new folders is posted to the event bus.
     */
    @Override
    public void onAlbumRenamed(String name) {
        int index = 0;
        // The folder comes from the first item's parent, so allItems must not be empty (get(0)
        // throws otherwise). The new folder is a sibling: item .../DCIM/Trip/a.jpg with name
        // Holiday gives parentFile .../DCIM/Trip and renamedFolder .../DCIM/Holiday.
        File parentFile = new File(this.allItems.get(0).path).getParentFile();
        String parent = parentFile.getParent();
        String separator = File.separator;
        File renamedFolder = new File(parent + separator + name);
        // An existing target is never overwritten; the dialog reports the name clash and nothing
        // is renamed.
        if (renamedFolder.exists()) {
            Dialog dialog = new Dialog(this, R.style.WideDialog);
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_rename_same_name_validation);
            dialog.setCanceledOnTouchOutside(true);
            ((LinearLayout) DialogStyleUtils.styleDialogView(0, dialog.getWindow(), dialog, 17, R.id.btn_ok))
                    .setOnClickListener(new DismissDialogListener(this, dialog));
            dialog.show();
        } else {
            String root = this.rootPath;
            boolean renamed;
            // Folders under rootPath go through FileUtils.renameFile; any other folder uses
            // File.renameTo, where a false result or an exception counts as failure.
            if (root != null && !root.equalsIgnoreCase("") && parentFile.getPath().contains(this.rootPath)) {
                renamed = FileUtils.renameFile(parentFile, name, this);
            } else {
                try {
                    renamed = parentFile.renameTo(renamedFolder);
                } catch (Exception e) {
                    e.printStackTrace();
                    renamed = false;
                }
            }

            if (renamed) {
                // The media scanner is asked to scan the new folder path. The progress dialog is
                // dismissed only if it is showing.
                MediaScannerConnection.scanFile(this, new String[]{renamedFolder.getPath()}, null, SilentMediaScanListener.INSTANCE);
                this.titleText.setText(name);
                ProgressDialog dialog = this.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    this.progressDialog.dismiss();
                }

                EventBusHolder holder = EventBusHolder.getInstance();
                FileRenamedEvent event = new FileRenamedEvent(parentFile, renamedFolder);
                holder.post(event);
                Toast.makeText(this, this.getString(R.string.rename_folder_sucess), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Fallback on API 26 and above: the folder's children are moved one by one
                    // into the new folder. Failure is reported only when the source had children
                    // and the new folder ends up empty or unlistable; an empty source folder
                    // counts as success. Below API 26 a failure message is shown and nothing else
                    // happens. Exceptions in this block are printed without a message.
                    if (Build.VERSION.SDK_INT >= 26) {
                        File[] files = parentFile.listFiles();
                        this.folderFilePaths.clear();
                        int length = files.length;
                        for (; index < length; index++) {
                            File child = files[index];
                            this.folderFilePaths.add(child.getPath());
                        }
                        this.moveFilesTo(renamedFolder.getPath());
                        File[] movedChildren = renamedFolder.listFiles();
                        if (length != 0 && (movedChildren == null || movedChildren.length == 0)) {
                            Toast.makeText(this, this.getString(R.string.rename_folder_fail), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        this.titleText.setText(name);
                        EventBusHolder holder = EventBusHolder.getInstance();
                        FileRenamedEvent event = new FileRenamedEvent(parentFile, renamedFolder);
                        holder.post(event);
                    } else {
                        Toast.makeText(this, this.getString(R.string.rename_folder_fail), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Flat mode: sorts allItems in place by the stored type and copies every item into
     * displayItems, with no headers. An empty or null allItems leaves displayItems empty, and the
     * adapter is notified only if it exists.
     */
    public final void sortFlatList() {
        int sortType = PreferenceUtils.getSortType(this);
        this.displayItems.clear();
        if (this.allItems != null && this.allItems.size() != 0) {
            ArrayList<MediaItem> emptyItems = new ArrayList<>();
            switch (sortType) {
                case 1:
                    Collections.sort(this.allItems, NameComparator.INSTANCE);
                    break;
                case 2:
                    this.sortByName(this.allItems);
                    break;
                case 3:
                    Collections.sort(this.allItems, SizeDescComparator.INSTANCE);
                    break;
                case 4:
                    Collections.sort(this.allItems, SizeComparator.INSTANCE);
                    break;
                case 5:
                    this.sortByDateCreated(true, this.allItems);
                    break;
                case 6:
                    this.sortByDateCreated(false, this.allItems);
                    break;
                case 7:
                    this.sortByDateAdded(true, this.allItems);
                    break;
                case 8:
                    this.sortByDateAdded(false, this.allItems);
                    break;
                default:
                    // An unknown sort type replaces allItems itself with an empty list, so the
                    // items are gone from allItems, not only from the display.
                    this.allItems = emptyItems;
            }

            this.displayItems.addAll(this.allItems);
        }

        ShortcutAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
            this.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Removes items by path from albumMap. With non-empty paths and albums, path i is paired with
     * album i, and each album loses at most its first matching item. Otherwise every path is
     * checked against every album.
     */
    public void removeFromAlbumMap(ArrayList<String> paths, ArrayList<String> albums) {
        if (paths != null && paths.size() != 0 && albums.size() != 0) {
            for (int i = 0; i < albums.size(); ++i) {
                String album = albums.get(i);
                // Null, empty or unknown album names are skipped. If paths is shorter than albums,
                // the paths.get(i) call throws inside the try, so that album loses nothing.
                if (album != null && !album.equalsIgnoreCase("") && this.albumMap.containsKey(album)) {
                    ArrayList<MediaItem> albumItems = this.albumMap.get(album);
                    if (albumItems == null) {
                        albumItems = new ArrayList<>();
                    }

                    // The path match ignores case. An exception while checking one item is printed
                    // and the scan moves on to the next item.
                    int position = 0;
                    while (position < albumItems.size()) {
                        try {
                            if (!albumItems.get(position).path.equalsIgnoreCase(paths.get(i))) {
                                position++;
                                continue;
                            }
                            albumItems.remove(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                            position++;
                            continue;
                        }
                        break;
                    }

                    // Albums emptied by the removal are taken out of the map rather than kept as
                    // empty lists.
                    if (albumItems.size() == 0) {
                        this.albumMap.remove(album);
                    } else {
                        this.albumMap.put(album, albumItems);
                    }
                }
            }
            return;
        }

        // Every-path-against-every-album mode, which removeDeletedItems gets by passing an empty
        // album list: each album loses at most one item per path.
        ArrayList albumNames = SetUtils.toList(this.albumMap.keySet());
        for (int i = 0; i < paths.size(); ++i) {
            for (int j = 0; j < albumNames.size(); ++j) {
                ArrayList<MediaItem> albumItems = this.albumMap.get(albumNames.get(j));
                String album = (String) albumNames.get(j);
                if (albumItems != null && albumItems.size() != 0) {
                    int position = 0;
                    while (position < albumItems.size()) {
                        try {
                            if (!albumItems.get(position).path.equalsIgnoreCase(paths.get(i))) {
                                position++;
                                continue;
                            }
                            albumItems.remove(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                            position++;
                            continue;
                        }
                        break;
                    }

                    if (albumItems.size() == 0) {
                        this.albumMap.remove(album);
                    } else {
                        this.albumMap.put(album, albumItems);
                    }
                }
            }
        }
    }

    /**
     * Removes the first case-insensitive match of folder from the favourites list in preferences.
     * The list is written back even when nothing matched, and a null stored list is saved as an
     * empty one.
     */
    public final void removeRecentFolder(String folder) {
        ArrayList<String> folders = PreferenceUtils.getFavourites(this);
        if (folders == null) {
            folders = new ArrayList<>();
        }

        for (int i = 0; i < folders.size(); ++i) {
            if (folders.get(i) != null && !folders.get(i).equalsIgnoreCase("") && folders.get(i).equalsIgnoreCase(folder)) {
                folders.remove(i);
                break;
            }
        }

        PreferenceUtils.saveFavourites(this, folders);
    }

    /**
     * Removes rows whose paths match the given paths, ignoring case, together with any header left
     * without items. It then notifies the adapter, switches to the empty view when nothing
     * remains, and prunes albumMap the same way. An empty displayItems leaves everything
     * untouched, albumMap included.
     */
    public void removeDeletedItems(ArrayList<String> paths) {
        List<Object> items = this.displayItems;
        if (items != null && items.size() != 0) {
            for (int i = 0; i < paths.size(); ++i) {
                for (int position = 0; position < this.displayItems.size(); ++position) {
                    if (this.displayItems.get(position) instanceof MediaItem && ((MediaItem) this.displayItems.get(position)).path.equalsIgnoreCase(paths.get(i))) {
                        boolean headerBefore;
                        if (position != 0 && this.displayItems.get(position - 1) instanceof HeaderItem) {
                            headerBefore = true;
                        } else {
                            headerBefore = false;
                        }

                        // An item followed by a header is the last of its group. Example: in [H1,
                        // a, H2, b], deleting a at index 1 finds headers on both sides, so a and
                        // H1 go, leaving [H2, b]; deleting b there, the last row with a header
                        // before it, then removes b and H2.
                        boolean headerAfter = position < this.displayItems.size() - 2 && this.displayItems.get(position + 1) instanceof HeaderItem;

                        // Drop the header too when the removed item was the only one in its group
                        if (headerBefore && headerAfter || position == this.displayItems.size() - 1 && headerBefore) {
                            this.displayItems.remove(position);
                            this.displayItems.remove(position - 1);
                        } else {
                            this.displayItems.remove(position);
                        }

                        // Stepping back one lets the loop's ++position look again at the slot the
                        // removal just refilled.
                        if (position != 0) {
                            --position;
                        }

                        // For the last path the scan stops after its first match; earlier paths
                        // keep scanning the rest of the list.
                        if (i == paths.size() - 1) {
                            break;
                        }
                    }
                }
            }

            RecyclerView.Adapter currentAdapter = this.adapter;
            if (currentAdapter != null) {
                currentAdapter.notifyDataSetChanged();
            }

            List<Object> remaining = this.displayItems;
            if (remaining != null && remaining.size() != 0) {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyLayout.setVisibility(View.GONE);
            } else {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyLayout.setVisibility(View.VISIBLE);
            }

            // Passing an empty album list puts removeFromAlbumMap into its
            // every-path-against-every-album mode.
            this.removeFromAlbumMap(paths, new ArrayList<>());
        }
    }

    /**
     * true marks every item and header as selected, then lets refreshSelectionState show the
     * selection bars and enable the actions; the selectable flags are left as they were. false
     * clears both flags on all rows and hides the bottom bar. Both branches need an adapter, which
     * setupGrid creates only when allItems is non-empty.
     */
    public final void setAllSelected(boolean selected) {
        if (selected) {
            for (int i = 0; i < this.displayItems.size(); ++i) {
                if (this.displayItems.get(i) != null) {
                    if (this.displayItems.get(i) instanceof MediaItem) {
                        ((MediaItem) this.displayItems.get(i)).selected = true;
                    } else if (this.displayItems.get(i) instanceof HeaderItem) {
                        ((HeaderItem) this.displayItems.get(i)).selected = true;
                    }
                }
            }

            this.adapter.notifyDataSetChanged();
            this.refreshSelectionState();
            return;
        }

        for (int i = 0; i < this.displayItems.size(); ++i) {
            if (this.displayItems.get(i) != null) {
                if (this.displayItems.get(i) instanceof MediaItem) {
                    MediaItem item = (MediaItem) this.displayItems.get(i);
                    item.selected = false;
                    item.selectable = false;
                } else if (this.displayItems.get(i) instanceof HeaderItem) {
                    HeaderItem header = (HeaderItem) this.displayItems.get(i);
                    header.selected = false;
                    header.selectable = false;
                }
            }
        }

        this.adapter.notifyDataSetChanged();
        this.bottomOptionLayout.setVisibility(View.GONE);
    }

    /**
     * Moves every path in folderFilePaths into destinationPath on the calling thread, creating the
     * destination when missing. A progress indicator is shown before the moves and hidden after
     * them.
     */
    public final void moveFilesTo(String destinationPath) {
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Looper.myLooper() inside runOnUiThread is the main looper, so ShowProgressTask
                // runs on the UI thread 30 ms later. The matching HideProgressTask at the end is
                // posted the same way.
                new Handler(Looper.myLooper()).postDelayed(new ShowProgressTask(ActShortcut.this), 30L);
            }
        });
        ArrayList<File> movedFiles = new ArrayList<>();
        ArrayList<String> movedPaths = new ArrayList<>();

        for (int i = 0; i < this.folderFilePaths.size(); ++i) {
            File source = new File(this.folderFilePaths.get(i));
            File destinationDir = new File(destinationPath);
            // mkdirs is tried for each entry while the destination is missing, so the directory
            // exists before the first move.
            if (!destinationDir.exists()) {
                destinationDir.mkdirs();
            }

            File sourceFile = new File(this.folderFilePaths.get(i));

            try {
                // A directory is moved whole under its own name. A move that FileUtils.moveFile
                // reports as failed is skipped without a message.
                if (source.isDirectory()) {
                    File target = new File(destinationDir.getPath() + File.separator + sourceFile.getName());
                    if (FileUtils.moveFile(sourceFile, target, this)) {
                        movedFiles.add(target);
                        movedPaths.add(target.getPath());
                    }

                    Log.e("move", "file is move");
                } else {
                    File target = new File(destinationDir.getPath() + File.separator + sourceFile.getName());
                    String movedPath;
                    if (target.exists()) {
                        // Keep both files by adding a timestamp to the moved file's name
                        String[] nameParts = sourceFile.getName().split("\\.");
                        String baseName = nameParts[0];
                        String extension = nameParts[1];
                        // Example: photo.jpg with a clash in the destination becomes photo_
                        // followed by the current milliseconds and .jpg, so repeated moves get
                        // distinct names.
                        File renamedTarget = new File(destinationDir.getPath() + File.separator + baseName + "_" + System.currentTimeMillis() + "." + extension);
                        if (!FileUtils.moveFile(sourceFile, renamedTarget, this)) {
                            continue;
                        }
                        movedFiles.add(renamedTarget);
                        movedPath = source.getPath();
                    } else {
                        if (!FileUtils.moveFile(sourceFile, target, this)) {
                            continue;
                        }
                        movedFiles.add(target);
                        movedPath = source.getPath();
                    }
                    movedPaths.add(movedPath);
                }
            } catch (Exception e) {
                // An exception skips only the current entry; the loop continues with the next
                // path.
                e.printStackTrace();
            }
        }

        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                new Handler(Looper.myLooper()).postDelayed(new HideProgressTask(ActShortcut.this), 30L);
            }
        });
    }

    /**
     * Puts the transparent drawable on all four sort entries before one of them gets an ascend or
     * desc icon. It needs optionsMenu, which exists only after onCreateOptionsMenu has run.
     */
    public void resetSortIcons() {
        this.optionsMenu.findItem(R.id.sub_file_name).setIcon(this.getDrawable(R.drawable.trans));
        this.optionsMenu.findItem(R.id.sub_created).setIcon(this.getDrawable(R.drawable.trans));
        this.optionsMenu.findItem(R.id.sub_file_size).setIcon(this.getDrawable(R.drawable.trans));
        this.optionsMenu.findItem(R.id.sub_last_updated).setIcon(this.getDrawable(R.drawable.trans));
    }

    /**
     * Counterpart of disableSelectionButtons: it makes the action clickable and enabled and tints
     * its icon and label black.
     */
    public final void enableSelectionButtons(LinearLayout layout, ImageView icon, TextView label) {
        layout.setClickable(true);
        layout.setEnabled(true);
        icon.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        label.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    /**
     * Shares every selected MediaItem in displayItems through the system chooser. Headers are
     * ignored, and with nothing selected an empty stream list is still sent.
     */
    public void onShareClicked(View view) {
        ArrayList<Uri> uris = new ArrayList<>();
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");

        for (int i = 0; i < this.displayItems.size(); ++i) {
            if (this.displayItems.get(i) != null && this.displayItems.get(i) instanceof MediaItem) {
                MediaItem item = (MediaItem) this.displayItems.get(i);
                if (item.selected) {
                    // Files are turned into FileProvider content URIs under the authority
                    // packageName + ".provider", which has to match a provider declared for the
                    // app.
                    uris.add(FileProvider.getUriForFile(this, this.getPackageName() + ".provider", new File(item.path)));
                }
            }
        }

        intent.setType("*/*");
        intent.addFlags(1);
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
        intent.addFlags(268435456);
        this.startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * Toggles select-all. Turning it off clears all flags and hides the check-all control and
     * selection bar while restoring the toolbar; turning it on selects every row and shows the
     * check-all control.
     */
    public void onSelectToggleClicked(View view) {
        if (this.selectionMode) {
            this.selectionMode = false;
            this.setAllSelected(false);
            this.checkAllLayout.setVisibility(View.GONE);
            this.selectedLayout.setVisibility(View.GONE);
            this.toolbar.setVisibility(View.VISIBLE);
            return;
        }

        this.selectionMode = true;
        this.setAllSelected(true);
        this.checkAllLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves selection mode completely. It clears selected and selectable on every row of
     * displayItems and on every item of allItems, notifies the adapter if one exists, hides the
     * check-all control and restores the toolbar with a count of 0.
     */
    public final void clearSelection() {
        for (int i = 0; i < this.displayItems.size(); ++i) {
            if (this.displayItems.get(i) != null) {
                if (this.displayItems.get(i) instanceof MediaItem) {
                    MediaItem item = (MediaItem) this.displayItems.get(i);
                    item.selectable = false;
                    item.selected = false;
                } else if (this.displayItems.get(i) instanceof HeaderItem) {
                    HeaderItem header = (HeaderItem) this.displayItems.get(i);
                    header.selectable = false;
                    header.selected = false;
                }
            }
        }

        for (int i = 0; i < this.allItems.size(); ++i) {
            if (this.allItems.get(i) != null) {
                MediaItem item = this.allItems.get(i);
                item.selectable = false;
                item.selected = false;
            }
        }

        RecyclerView.Adapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }

        this.selectionMode = false;
        this.checkAllLayout.setVisibility(View.GONE);
        this.updateToolbarState(true, false, 0);
    }

    /**
     * While the selection bar is visible, back only exits selection mode. Otherwise the second
     * interstitial is shown, and the activity finishes in its onFinished callback.
     */
    @Override
    public void onBackPressed() {
        if (this.selectedLayout.getVisibility() == View.VISIBLE) {
            this.clearSelection();
        } else {
            AdManager.showSecondInterstitial(this, new AdManager.Callback() {
                @Override
                public void onFinished() {
                    ActShortcut.this.finish();
                }
            });
        }
    }

    public ActShortcut() {
        new ArrayList<>();
    }

    /**
     * Exits selection mode from the close control.
     */
    public void onClearClicked(View view) {
        this.clearSelection();
    }

    /**
     * Keeps the menu in optionsMenu for the later findItem calls in onOptionsItemSelected and
     * resetSortIcons. Rename and move are hidden. The dates entry is titled by the current
     * preference: "show" when dates are hidden, "hide" otherwise.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu, menu);
        this.optionsMenu = menu;
        menu.findItem(R.id.menu_rename).setVisible(false);
        this.optionsMenu.findItem(R.id.menu_move).setVisible(false);
        if (PreferenceUtils.isDatesHidden(this)) {
            this.optionsMenu.findItem(R.id.menu_hide_dates).setTitle(R.string.show_dates);
        } else {
            this.optionsMenu.findItem(R.id.menu_hide_dates).setTitle(R.string.hide_dates);
        }

        return true;
    }

    /**
     * The banner is paused before the base call and, in onResume, resumed after it, following the
     * activity lifecycle.
     */
    @Override
    public void onPause() {
        BaseAdView bannerView = this.adView;
        if (bannerView != null) {
            bannerView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseAdView bannerView = this.adView;
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    /**
     * Opens the delete confirmation dialog with a fresh deletePaths list. Cancel is handled by
     * DialogDismissListener and OK by ShortcutPermissionClickListener, both given this activity
     * and the dialog.
     */
    public void onDeleteClicked(View view) {
        this.deletePaths = new ArrayList<>();
        Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.setCanceledOnTouchOutside(true);
        DialogViewUtils.showAndFindView(0, dialog.getWindow(), dialog, 17, R.id.btn_cancel)
                .setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new ShortcutPermissionClickListener(this, dialog));
    }

    /**
     * Shows the progress dialog with a delete message unless it is already showing, then runs
     * FileDeleteTask on a new thread. It must be called on the UI thread because it shows a
     * dialog.
     */
    public static void deleteSelectedFiles(ActShortcut activity) {
        ProgressDialog dialog = activity.progressDialog;
        if (dialog != null && !dialog.isShowing()) {
            activity.progressDialog.setMessage("Delete file...");
            activity.progressDialog.show();
        }

        new Thread(new FileDeleteTask(activity)).start();
    }

    /**
     * Same as the system back: it exits selection mode first, otherwise it shows the interstitial
     * and closes.
     */
    public void onBackClicked(View view) {
        this.onBackPressed();
    }

    /**
     * With items present, it builds a new adapter over displayItems in a four-column grid and
     * installs the three static click listeners. With no items, it shows only the empty layout,
     * and no adapter or listeners are created.
     */
    public void setupGrid() {
        ArrayList<MediaItem> items = this.allItems;
        if (items != null && items.size() != 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            // Arguments: 4 columns, orientation 1 (RecyclerView.VERTICAL), not reversed.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4, 1, false);
            this.recyclerView.setLayoutManager(layoutManager);
            this.adapter = new ShortcutAdapter(this, this.displayItems);
            StringBuilder message = new StringBuilder();
            message.append("setAdapter: ");
            message.append(this.displayItems.size());
            Log.e("albumsizeeee", message.toString());
            // View types 1 and 3 take the full row of four columns
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return ActShortcut.this.adapter.getItemViewType(position) == 1 || ActShortcut.this.adapter.getItemViewType(position) == 3 ? 4 : 1;
                }
            });
            this.recyclerView.setAdapter(this.adapter);
            // Tapping a header toggles its whole group. Selecting marks the header and every
            // MediaItem up to the next non-item row as selected and selectable. Deselecting clears
            // only their selected flags.
            ShortcutAdapter.HeaderClickListener headerListener = new ShortcutAdapter.HeaderClickListener() {
                @Override
                public final void onHeaderClick(int position, View view) {
                    ActShortcut activity = ActShortcut.this;
                    HeaderItem header = (HeaderItem) activity.displayItems.get(position);
                    int next = position + 1;
                    boolean wasSelected = header.selected;
                    if (!wasSelected) {
                        header.selected = true;
                        for (; next < activity.displayItems.size() && activity.displayItems.get(next) instanceof MediaItem; next++) {
                            MediaItem item = (MediaItem) activity.displayItems.get(next);
                            item.selectable = true;
                            item.selected = true;
                        }
                    } else {
                        if (!wasSelected) {
                            return;
                        }
                        header.selected = false;
                        for (; next < activity.displayItems.size() && activity.displayItems.get(next) instanceof MediaItem; next++) {
                            ((MediaItem) activity.displayItems.get(next)).selected = false;
                        }
                    }

                    // The changed range covers the header and its items: a header at 4 with three
                    // items ends the loop at next = 8, so positions 4 to 7 are refreshed.
                    activity.adapter.notifyItemRangeChanged(position, next - position);
                    activity.refreshSelectionState();
                }
            };
            // Held in a static field of ShortcutAdapter, so the latest setupGrid call of any
            // instance wins. The copy in ownHeaderListener lets onDestroy check ownership.
            ShortcutAdapter.headerClickListener = headerListener;
            this.ownHeaderListener = headerListener;
            // In selection mode, meaning the item is selectable, a tap toggles the item's selected
            // flag and refreshes the counts. Otherwise it opens DisplayImageActivity on the tapped
            // item. Exceptions, such as a stale position, are printed and ignored.
            ShortcutAdapter.ItemClickListener itemListener = new ShortcutAdapter.ItemClickListener() {
                @Override
                public final void onItemClick(int position, View view) {
                    ActShortcut activity = ActShortcut.this;
                    try {
                        if (activity.displayItems.get(position) instanceof MediaItem) {
                            MediaItem item = (MediaItem) activity.displayItems.get(position);
                            if (item.selectable) {
                                if (item.selected) {
                                    item.selected = false;
                                } else {
                                    item.selected = true;
                                }

                                activity.adapter.notifyItemRangeChanged(position, 1);
                                activity.refreshSelectionState();
                            } else {
                                // The adapter position counts header rows, but the viewer list
                                // holds only MediaItems, so the index is remapped: in [H, a, b, H,
                                // c], tapping c at 4 gives the list [a, b, c] and position 2.
                                int imagePosition = -1;
                                ArrayList<MediaItem> images = new ArrayList<>();
                                for (int i = 0; i < activity.displayItems.size(); ++i) {
                                    if (activity.displayItems.get(i) instanceof MediaItem) {
                                        images.add((MediaItem) activity.displayItems.get(i));
                                        if (position == i) {
                                            imagePosition = images.size() - 1;
                                        }
                                    }
                                }

                                ArrayList imageList = new ArrayList<>();
                                // The list is handed to the viewer through the static
                                // CopyMoveState.imageList rather than the intent; only the
                                // position travels, as the pos extra.
                                CopyMoveState.imageList = imageList;
                                imageList.addAll(images);
                                Intent intent = new Intent(activity, DisplayImageActivity.class);
                                intent.putExtra("pos", imagePosition);
                                activity.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            ShortcutAdapter.itemClickListener = itemListener;
            this.ownItemListener = itemListener;
            // A long press enters selection mode. On an item, every row becomes selectable and the
            // pressed item is selected. On a header, only headers become selectable, and that
            // header and the items under it are selected. The grid is then fully refreshed and the
            // counts updated.
            ShortcutAdapter.ItemLongClickListener longClickListener = new ShortcutAdapter.ItemLongClickListener() {
                @Override
                public final void onItemLongClick(int position, View view) {
                    ActShortcut activity = ActShortcut.this;
                    int i = 0;
                    try {
                        RecyclerView.Adapter observable;
                        if (activity.displayItems.get(position) instanceof MediaItem) {
                            MediaItem item = (MediaItem) activity.displayItems.get(position);
                            for (; i < activity.displayItems.size(); ++i) {
                                if (activity.displayItems.get(i) != null) {
                                    if (activity.displayItems.get(i) instanceof MediaItem) {
                                        ((MediaItem) activity.displayItems.get(i)).selectable = true;
                                    } else if (activity.displayItems.get(i) instanceof HeaderItem) {
                                        ((HeaderItem) activity.displayItems.get(i)).selectable = true;
                                    }
                                }
                            }

                            item.selectable = true;
                            item.selected = true;
                            observable = activity.adapter;
                        } else {
                            if (!(activity.displayItems.get(position) instanceof HeaderItem)) {
                                return;
                            }
                            HeaderItem header = (HeaderItem) activity.displayItems.get(position);
                            for (; i < activity.displayItems.size(); ++i) {
                                if (activity.displayItems.get(i) != null && activity.displayItems.get(i) instanceof HeaderItem) {
                                    ((HeaderItem) activity.displayItems.get(i)).selectable = true;
                                }
                            }

                            header.selectable = true;
                            header.selected = true;
                            // Items under the header get selected here without their selectable
                            // flag being set.
                            for (int next = position + 1; next < activity.displayItems.size() && activity.displayItems.get(next) instanceof MediaItem; next++) {
                                ((MediaItem) activity.displayItems.get(next)).selected = true;
                            }
                            observable = activity.adapter;
                        }
                        observable.notifyDataSetChanged();
                        activity.refreshSelectionState();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            ShortcutAdapter.itemLongClickListener = longClickListener;
            this.ownLongClickListener = longClickListener;
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
