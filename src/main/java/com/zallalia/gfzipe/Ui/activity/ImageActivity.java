/*
 * Shows the device's images in a four-column grid grouped under date headers, and lets the user
 * select them to share, copy or move, delete, zip, rename or mark as favourites. sortItems
 * flattens the grouped map itemsByDate into listItems, one list of HeaderItem and MediaItem rows
 * that PhotoAdapter renders, so every edit to listItems needs an adapter notify before it appears.
 * Selection lives in each MediaItem's selected and selectable flags. updateActionOptions recounts
 * them into selectedCount and selectedIndex and switches between the normal toolbar and the
 * selection bar. Deletion and compression run on plain background threads and hand back to the UI
 * thread through runOnUiThread tasks, and onActivityResult resumes either job, chosen by
 * pendingAction, after a storage folder is granted.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import events.DeletedFilesEvent;
import events.FileRenamedEvent;
import events.ResultMessage;
import events.ScanResult;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import model.HeaderItem;
import model.MediaItem;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.adapter.PhotoAdapter;
import com.zallalia.gfzipe.service.ImageDataService;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import helpers.AdRequestFactory;
import app.gallery.helpers.DateFormatter;
import app.gallery.helpers.DialogStyleUtils;
import app.gallery.helpers.DialogViewUtils;
import app.gallery.helpers.DisplayUtils;
import app.gallery.helpers.DurationUtils;
import app.gallery.helpers.ObservableUtils;
import app.gallery.helpers.SetUtils;

import listeners.SortChangeListener;

import gallery.ui.StoragePaths;

import utils.CopyMoveState;
import utils.EventBusHolder;
import utils.FileUtils;
import utils.MediaHelper;
import utils.PreferenceUtils;

import util.FileNameUtils;

import app.listeners.DateDescComparator;
import app.listeners.ImageCompressTask;
import app.listeners.ImageDeleteDoneTask;
import app.listeners.ImageResultHandler;
import app.listeners.ImageDismissClickListener;
import app.listeners.ImageDismissClickListener2;
import app.listeners.ImageErrorConsumer;
import app.listeners.ImageErrorListener;
import app.listeners.ImageFailureListener;
import app.listeners.ImageListUpdater;
import app.listeners.ImageLoadTask;
import app.listeners.ImageMenuListener;
import app.listeners.ImageItemUpdater;
import app.listeners.ImageRetryClickListener;
import app.listeners.ImageSortMenuListener;
import app.listeners.ItemNameComparator;
import app.listeners.ItemSizeComparator;
import app.listeners.MenuUtils;
import app.listeners.RenameExistsClickListener;
import app.listeners.RenameScanListener;
import app.listeners.ScanCompletedListener;
import app.listeners.VideoNameComparator;
import app.listeners.ZipCreateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

import zip.ZipUtils;

import app.ads.AdManager;

/**
 * Also receives sort choices through onSortChanged, which stores the new sort type and rebuilds
 * the list. Its fields and most methods are public, and each listener and task object it creates
 * is given this activity.
 */
public class ImageActivity extends BaseActivity implements SortChangeListener {
    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;
    @BindView(R.id.iv_more)
    public AppCompatImageView ivMore;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Stays null until setupAdapter finds a non-empty list. clearSelection, sortItems and
     * removeFilesFromList check it for null before notifying, while renameFile and setAllSelected
     * use it directly.
     */
    public PhotoAdapter photoAdapter;
    @BindView(R.id.txt_header_title)
    public TextView txtHeaderTitle;
    @BindView(R.id.lout_toolbar)
    public RelativeLayout loutToolbar;
    @BindView(R.id.iv_check_all)
    public ImageView ivCheckAll, ivUncheck, ivFavUnfill, ivFavFill, imgSend, imgMove, imgDelete, imgCopy, imgMore, imgCompress;
    @BindView(R.id.ll_bottom_option)
    public LinearLayout llBottomOption, loutSend, loutMove,   loutDelete, loutCopy, loutMore, loutCompress, llEmpty;
    @BindView(R.id.txt_text_send)
    public TextView  txtTextSend, txtTextMove, txtTextDelete, txtTextCopy, txtTextMore, txtTextCompress;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.txt_select)
    public AppCompatTextView txtSelect;
    @BindView(R.id.lout_selected)
    public RelativeLayout loutSelected, llFavourite;
    /**
     * Maps a group title to the images in that group, and the titles become header text in
     * sortItems. In deleteSelectedFiles a deleted file's key is its date formatted with
     * key_date_formate5. updateGroups drops a key once its list is empty, so sortItems never sees
     * emptied groups.
     */
    public LinkedHashMap<String, ArrayList<MediaItem>> itemsByDate;
    /**
     * True after the check-all control selects everything, and the next tap on it unselects
     * everything; clearSelection and the favourite actions reset it.
     */
    public boolean allChecked = false;
    /**
     * Set by updateActionOptions when any selected path contains storageRootPath, and copied to
     * CopyMoveState.inRoot by prepareCopyMove.
     */
    public boolean inRootSelected = false;
    /**
     * Flattened rows, where each HeaderItem is followed by the MediaItems of its group.
     * PhotoAdapter is given this same list object, so removals and flag changes made here are what
     * the grid shows after a notify.
     */
    public List<Object> listItems = new ArrayList<>();
    /**
     * Position in listItems of the last selected item, written by updateActionOptions. renameFile
     * and single-file compression act on it, which is only meaningful when exactly one item is
     * selected.
     */
    public int selectedIndex = 0;
    /**
     * Names both the staging folder for multi-file compression and the archive made from it.
     */
    public String baseFolderName;
    /**
     * Checked in onActivityResult: 1 resumes deleteSelectedFiles and 3 resumes
     * compressSelectedFiles, while any other value only saves the granted URI.
     */
    public int pendingAction = 0;
    /**
     * Built once in onCreate and shared by delete and compress, which each set their own message
     * before showing it; the user cannot cancel it.
     */
    public ProgressDialog progressDialog;
    /**
     * Number of selected items as last counted by updateActionOptions, set back to 0 whenever the
     * selection is cleared. The favourite and more actions branch on it.
     */
    public int selectedCount = 0;
    public MediaHelper mediaHelper;
    /**
     * Copied from baseFolderName when the instance is built, while that is still null, so this
     * stays null; compress names its staging folder and archive after baseFolderName.
     */
    public String zipFolderName = baseFolderName;
    public FrameLayout bannerContainer;
    public AdView adView;
    /**
     * Folder or file handed to ZipUtils.zipFolder. It is only assigned inside
     * compressSelectedFiles and is not reset between runs.
     */
    public File zipSourceDir = null;
    /**
     * Parent folder of the staging folder when several files are compressed, or null for a single
     * file.
     */
    public File compressDir;
    /**
     * Path of the previous archive. It is passed as the third argument to ZipUtils.zipFolder and
     * then replaced by the new archive path.
     */
    public String lastZipPath = "";
    /**
     * Target archive path of the latest compression, built under compressFolderPath.
     */
    public String zipFilePath;


    /**
     * Assigned 0 in the static block and used as the starting result inside the sortByDate
     * comparator, where both branches overwrite it.
     */
    public static final int DEFAULT_ORDER;
    /**
     * Folder that receives archives, set in onCreate to the compress_file subfolder of the app
     * folder that onCreate creates.
     */
    public String compressFolderPath;
    /**
     * Storage root reported by FileNameUtils.getStoragePath. renameFile renames files whose path
     * contains it through FileUtils.renameFile instead of File.renameTo.
     */
    public String storageRootPath;

    static {
        DEFAULT_ORDER = 0;
    }

    /**
     * Renames the file in place by building the target in the same parent folder; for example,
     * file /x/a.jpg with str b.jpg gives /x/b.jpg. str is used as given, so it must carry any
     * extension. On success it rescans the new path, updates the MediaItem at selectedIndex,
     * redraws that row and posts a FileRenamedEvent with the old and new File. On failure nothing
     * changes and no message is shown. Callers must have set selectedIndex to the renamed item.
     */
    public final void renameFile(File file, String str) {
        File file2 = new File(file.getParent() + File.separator + str);
        // A name clash never overwrites: the user gets a warning dialog and the method returns
        // without renaming.
        if (file2.exists()) {
            Dialog dialog = new Dialog(this, R.style.WideDialog);
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_rename_same_name_validation);
            dialog.setCanceledOnTouchOutside(true);
            ((LinearLayout) DialogStyleUtils.styleDialogView(0, dialog.getWindow(), dialog, 17, R.id.btn_ok)).setOnClickListener(new RenameExistsClickListener(this, dialog));
            dialog.show();
            return;
        }
        boolean renameFile;
        // The null and empty checks matter because contains with an empty root is true for every
        // path, which would route every file through FileUtils.renameFile.
        if (storageRootPath != null && !storageRootPath.equalsIgnoreCase("")
                && file.getPath().contains(storageRootPath)) {
            renameFile = FileUtils.renameFile(file, str, this);
        } else {
            renameFile = file.renameTo(file2);
        }
        if (renameFile) {
            // The media scanner is told about the new path so the media store reflects the rename.
            MediaScannerConnection.scanFile(this, new String[]{file2.getPath()}, null, RenameScanListener.INSTANCE);
            // Only the entry's path and name are updated and its other fields keep their old
            // values; the row is redrawn either way.
            if (this.listItems.get(selectedIndex) instanceof MediaItem) {
                MediaItem mediaItem = (MediaItem) this.listItems.get(selectedIndex);
                mediaItem.path = file2.getPath();
                mediaItem.name = file2.getName();
            }
            this.photoAdapter.notifyItemChanged(selectedIndex);
            Toast.makeText(this, getString(R.string.rename_sucess_msg), Toast.LENGTH_SHORT).show();
            EventBusHolder eventBusHolder = EventBusHolder.getInstance();
            FileRenamedEvent renamedEvent = new FileRenamedEvent(file, file2);
            // Other subscribers of the shared event bus learn of the rename from this event.
            eventBusHolder.post(renamedEvent);
        }
    }

    /**
     * With true, marks every MediaItem selected and lets updateActionOptions recount and show the
     * selection bar. With false, clears both selected and selectable on every item, hides the
     * bottom bar and zeroes selectedCount. It leaves the toolbar and selection bar as they are, so
     * the caller must switch them back, as onClick does. Header rows and null entries are skipped
     * in both loops.
     */
    public final void setAllSelected(boolean z) {
        int i = 0;
        if (z) {
            while (i < this.listItems.size()) {
                if (this.listItems.get(i) != null && (this.listItems.get(i) instanceof MediaItem)) {
                    ((MediaItem) this.listItems.get(i)).selected = true;
                }
                i++;
            }
            this.photoAdapter.notifyDataSetChanged();
            updateActionOptions();
            return;
        }
        while (i < this.listItems.size()) {
            if (this.listItems.get(i) != null && (this.listItems.get(i) instanceof MediaItem)) {
                MediaItem mediaItem = (MediaItem) this.listItems.get(i);
                mediaItem.selected = false;
                mediaItem.selectable = false;
            }
            i++;
        }
        this.photoAdapter.notifyDataSetChanged();
        this.llBottomOption.setVisibility(View.GONE);
        this.selectedCount = 0;
    }

    /**
     * Builds the grid once data is ready. A null or empty list shows the empty view and returns
     * before any adapter exists, which leaves photoAdapter null. Otherwise a four-column grid gets
     * a new PhotoAdapter over listItems, sharing that list rather than a copy.
     */
    public final void setupAdapter() {
        this.progressBar.setVisibility(View.GONE);
        if (listItems == null || listItems.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.llEmpty.setVisibility(View.GONE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, 1, false);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.photoAdapter = new PhotoAdapter(this, listItems);
        // headers span the whole row, images take one cell
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // The 4 returned for headers must match the span count given to GridLayoutManager
                // above.
                return ImageActivity.this.photoAdapter.getItemViewType(i) == 1 ? 4 : 1;
            }
        });
        this.recyclerView.setAdapter(this.photoAdapter);
        // The listeners are anonymous classes that add no methods of their own, so whatever the
        // two interfaces provide is what runs. They are stored in static fields, so every
        // PhotoAdapter shares them.
        PhotoAdapter.ItemClickListener itemClickListener=new PhotoAdapter.ItemClickListener() {};
        PhotoAdapter.clickListener = itemClickListener;

        PhotoAdapter.ItemLongClickListener itemLongClickListener=new PhotoAdapter.ItemLongClickListener() {};
        PhotoAdapter.longClickListener = itemLongClickListener;
    }

    /**
     * Hands the selection to StorageActivity through the static CopyMoveState. inRoot is copied,
     * and selectedFiles is replaced by a new list of the selected files that still exist on disk,
     * so missing files are dropped without notice. Callers set CopyMoveState.isCopy first to
     * choose copy or move. A null listItems does nothing at all.
     */
    public final void prepareCopyMove() {
        if (listItems != null) {
            CopyMoveState.inRoot = inRootSelected;
            CopyMoveState.selectedFiles = new ArrayList<>();
            boolean z = false;
            for (int i = 0; i < listItems.size(); i++) {
                if (listItems.get(i) != null && (listItems.get(i) instanceof MediaItem)) {
                    MediaItem mediaItem = (MediaItem) listItems.get(i);
                    if (mediaItem.selected) {
                        File file = new File(mediaItem.path);
                        if (file.exists()) {
                            CopyMoveState.selectedFiles.add(file);
                            if (!z && storageRootPath != null && !storageRootPath.equalsIgnoreCase("")
                                    && file.getPath().contains(storageRootPath)) {
                                z = true;
                            }
                        }
                    }
                }
            }
            // Clearing here means the grid is back in its normal state when the user returns; the
            // files are already captured in CopyMoveState.
            clearSelection();
            Intent intent = new Intent(this, StorageActivity.class);
            intent.putExtra(getString(R.string.type_tag), getString(R.string.copy_move));
            startActivity(intent);
        }
    }

    /**
     * Recounts the selection after any toggle and refreshes the bottom actions and the favourite
     * button. Selected items are split into favourite and non-favourite lists to pick the button
     * state: all favourites shows the filled heart, none shows the empty heart, and a mix hides
     * it. For example, three selected items with two favourites hide the button. With nothing
     * selected every action is disabled and clearSelection runs; otherwise all six actions are
     * enabled and the selection bar shows the count.
     */
    public final void updateActionOptions() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        boolean z = false;
        int i = 0;
        for (int i2 = 0; i2 < this.listItems.size(); i2++) {
            if (this.listItems.get(i2) != null && (this.listItems.get(i2) instanceof MediaItem)) {
                MediaItem mediaItem = (MediaItem) this.listItems.get(i2);
                if (mediaItem.selected) {
                    i++;
                    // Overwritten on every hit, so it ends at the last selected position in list
                    // order.
                    selectedIndex = i2;
                    if (mediaItem.favourite) {
                        arrayList.add(1);
                    } else {
                        arrayList2.add(0);
                    }
                    if (!z && storageRootPath != null && !storageRootPath.equalsIgnoreCase("")
                            && mediaItem.path.contains(storageRootPath)) {
                        z = true;
                    }
                }
            }
        }
        boolean z2 = false;
        boolean z3;
        // Three outcomes: only favourites selected gives z3 and z2 true; a mix, or nothing
        // selected, gives z3 false; only non-favourites gives z3 true with z2 false.
        if (arrayList2.size() == 0 && arrayList.size() != 0) {
            z3 = true;
            z2 = true;
        } else if (arrayList2.size() == 0 || arrayList.size() != 0) {
            z3 = false;
        } else {
            z3 = true;
        }
        this.inRootSelected = z;
        if (i == 0) {
            Q(this.loutSend, this.imgSend, this.txtTextSend);
            Q(this.loutMove, this.imgMove, this.txtTextMove);
            Q(this.loutDelete, this.imgDelete, this.txtTextDelete);
            Q(this.loutCopy, this.imgCopy, this.txtTextCopy);
            Q(this.loutMore, this.imgMore, this.txtTextMore);
            Q(this.loutCompress, this.imgCompress, this.txtTextCompress);
            if (arrayList2.size() != 0 || arrayList.size() == 0) {
                arrayList2.size();
            }
            llFavourite.setVisibility(View.GONE);
        } else {
            U(this.loutSend, this.imgSend, this.txtTextSend);
            U(this.loutMove, this.imgMove, this.txtTextMove);
            U(this.loutDelete, this.imgDelete, this.txtTextDelete);
            U(this.loutCopy, this.imgCopy, this.txtTextCopy);
            U(this.loutMore, this.imgMore, this.txtTextMore);
            U(this.loutCompress, this.imgCompress, this.txtTextCompress);
            if (z3) {
                llFavourite.setVisibility(View.VISIBLE);
                if (z2) {
                    this.ivFavFill.setVisibility(View.VISIBLE);
                    this.ivFavUnfill.setVisibility(View.GONE);
                } else {
                    this.ivFavFill.setVisibility(View.GONE);
                    this.ivFavUnfill.setVisibility(View.VISIBLE);
                }
            } else {
                llFavourite.setVisibility(View.GONE);
            }
        }
        // A count of zero drops out of selection mode entirely, which also clears every selectable
        // flag through clearSelection.
        if (i == 0) {
            updateToolbarState(true, false, i);
            clearSelection();
        } else {
            updateToolbarState(false, true, i);
        }
        selectedCount = i;
    }

    /**
     * Leaves selection mode: resets both flags on every MediaItem, zeroes the counters, hides the
     * check-all icon and restores the normal toolbar with a count of 0. The adapter is notified
     * only if it exists, so this can run before setupAdapter.
     */
    public final void clearSelection() {
        for (int i = 0; i < listItems.size(); i++) {
            if (listItems.get(i) != null && (listItems.get(i) instanceof MediaItem)) {
                MediaItem mediaItem = (MediaItem) listItems.get(i);
                mediaItem.selectable = false;
                mediaItem.selected = false;
            }
        }
        RecyclerView.Adapter<?> adapter = this.photoAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.selectedCount = 0;
        this.allChecked = false;
        this.ivCheckAll.setVisibility(View.GONE);
        updateToolbarState(true, false, 0);
    }

    /**
     * Rebuilds listItems from itemsByDate using the stored sort type, adding each non-empty
     * group's header followed by its items. Sorting happens in place, so the lists held in
     * itemsByDate are reordered too. Groups are visited in the order SetUtils.toList returns the
     * keys; only items within a group are sorted, never the groups themselves.
     */
    public final void sortItems() {
        int sortOrder = PreferenceUtils.getSortType(this);
        ArrayList list = SetUtils.toList(this.itemsByDate.keySet());
        // listItems is cleared in place rather than replaced, because the adapter holds this same
        // list object.
        listItems.clear();
        for (int i = 0; i < list.size(); i++) {
            ArrayList<MediaItem> arrayList = this.itemsByDate.get(list.get(i));
            if (arrayList != null && arrayList.size() != 0) {
                HeaderItem headerItem = new HeaderItem();
                headerItem.title = (String) list.get(i);
                ArrayList arrayList2 = new ArrayList();
                // Cases 1 to 4 use the named comparator objects, and cases 5 and 6 sort by
                // dateModified, newest first and oldest first respectively.
                switch (sortOrder) {
                    case 1:
                        Collections.sort(arrayList, VideoNameComparator.INSTANCE);
                        arrayList2 = arrayList;
                        break;
                    case 2:
                        Collections.sort(arrayList, ItemNameComparator.INSTANCE);
                        arrayList2 = arrayList;
                        break;
                    case 3:
                        Collections.sort(arrayList, DateDescComparator.INSTANCE);
                        arrayList2 = arrayList;
                        break;
                    case 4:
                        Collections.sort(arrayList, ItemSizeComparator.INSTANCE);
                        arrayList2 = arrayList;
                        break;
                    case 5:
                        arrayList2 = sortByDate(true, arrayList);
                        break;
                    case 6:
                        arrayList2 = sortByDate(false, arrayList);
                        break;
                    default:
                        // an unknown sort order leaves the group empty
                        break;
                }
                // A group that ends up with no items, as with an unknown sort order, gets no
                // header either.
                if (arrayList2.size() != 0) {
                    listItems.add(headerItem);
                    listItems.addAll(arrayList2);
                }
            }
        }
        // The progress bar is hidden only when an adapter exists; before setupAdapter it stays as
        // it was.
        RecyclerView.Adapter<?> adapter = this.photoAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shares all selected images in one chooser. FileProvider turns each path into a content URI
     * under an authority made of the package name plus tag_provider. The URIs go into the stream
     * extra with the MIME type from allType. With no selection the chooser still opens, with an
     * empty stream list.
     */
    public final void shareSelectedFiles() {
        ArrayList arrayList = new ArrayList();
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        for (int i = 0; i < listItems.size(); i++) {
            if (listItems.get(i) != null && (listItems.get(i) instanceof MediaItem)) {
                MediaItem mediaItem = (MediaItem) listItems.get(i);
                if (mediaItem.selected) {
                    arrayList.add(FileProvider.getUriForFile(this, getPackageName() + getString(R.string.tag_provider), new File(mediaItem.path)));
                }
            }
        }
        intent.setType(getString(R.string.allType));
        intent.addFlags(1);
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
        intent.addFlags(268435456);
        startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * Removes rows whose path matches one of the given paths, compared case-insensitively, then
     * refreshes the grid, toggles the empty view and drops the same paths from itemsByDate. A
     * header is removed with its item when that item was the only one under it. A null or empty
     * listItems returns without touching itemsByDate.
     */
    public final void removeFilesFromList(ArrayList<String> arrayList) {
        List<Object> list = this.listItems;
        if (list != null && list.size() != 0) {
            for (int j = 0; j < arrayList.size(); j++) {
                int i = 0;
                while (true) {
                    if (i >= this.listItems.size()) {
                        break;
                    }
                    if ((this.listItems.get(i) instanceof MediaItem) && ((MediaItem) this.listItems.get(i)).path.equalsIgnoreCase(arrayList.get(j))) {
                        boolean z = false;
                        // Example with [H1, A, H2, B]: removing A at 1 sees H1 before and H2
                        // after, so A and H1 go, giving [H2, B]. Removing B then finds it at 1,
                        // last in the list with a header before it, so both go and the list is
                        // empty.
                        boolean z2 = i != 0 && (this.listItems.get(i - 1) instanceof HeaderItem);
                        if (i < this.listItems.size() - 2 && (this.listItems.get(i + 1) instanceof HeaderItem)) {
                            z = true;
                        }
                        // the header goes too when the item was the only one under it
                        if ((z2 && z) || (i == this.listItems.size() - 1 && z2)) {
                            this.listItems.remove(i);
                            this.listItems.remove(i - 1);
                        } else {
                            this.listItems.remove(i);
                        }
                        // Stepping back one makes up for the shift after removal, since the loop's
                        // i++ follows.
                        if (i != 0) {
                            i--;
                        }
                        // For the last path the scan stops at its first match; for earlier paths
                        // it keeps scanning the rest of the list.
                        if (j == arrayList.size() - 1) {
                            break;
                        }
                    }
                    i++;
                }
            }
            RecyclerView.Adapter<?> adapter = this.photoAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            List<Object> list2 = this.listItems;
            if (list2 == null || list2.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            }
            // An empty group-key list sends updateGroups into the mode that searches every group.
            updateGroups(arrayList, new ArrayList<>());
        }
    }

    /**
     * Removes the given paths from itemsByDate and drops groups left empty. When both lists are
     * non-empty they are read in pairs, path i with group key i, and only that group is searched;
     * arrayList must then be at least as long as arrayList2. When either list is empty, each path
     * is searched in every group. In both modes at most one matching item per group is removed per
     * path, compared case-insensitively.
     */
    public void updateGroups(ArrayList<String> arrayList, ArrayList<String> arrayList2) {
        if (arrayList.size() != 0 && arrayList2.size() != 0) {
            for (int i = 0; i < arrayList2.size(); i++) {
                String str = arrayList2.get(i);
                // Null, empty or unknown keys are skipped, so a pair whose group is missing
                // removes nothing.
                if (str != null && !str.equalsIgnoreCase("") && this.itemsByDate.containsKey(str)) {
                    ArrayList<MediaItem> arrayList3 = this.itemsByDate.get(str);
                    // A group mapped to null counts as empty and is removed by the check below.
                    if (arrayList3 == null) {
                        arrayList3 = new ArrayList<>();
                    }
                    int i2 = 0;
                    while (true) {
                        if (i2 >= arrayList3.size()) {
                            break;
                        }
                        try {
                            if (arrayList3.get(i2).path.equalsIgnoreCase(arrayList.get(i))) {
                                arrayList3.remove(i2);
                                break;
                            }
                            i2++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (arrayList3.size() == 0) {
                        this.itemsByDate.remove(str);
                    } else {
                        this.itemsByDate.put(str, arrayList3);
                    }
                }
            }
            return;
        }
        // The keys are copied to a list first so that removing emptied groups inside the loop does
        // not change the key set being iterated.
        ArrayList list = SetUtils.toList(this.itemsByDate.keySet());
        for (int i = 0; i < arrayList.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                ArrayList<MediaItem> arrayList4 = this.itemsByDate.get(list.get(j));
                String str2 = (String) list.get(j);
                // A key removed earlier in this loop returns null here and is skipped.
                if (arrayList4 != null && arrayList4.size() != 0) {
                    int i3 = 0;
                    while (true) {
                        if (i3 >= arrayList4.size()) {
                            break;
                        }
                        try {
                            if (arrayList4.get(i3).path.equalsIgnoreCase(arrayList.get(i))) {
                                arrayList4.remove(i3);
                                break;
                            }
                            i3++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (arrayList4.size() == 0) {
                        this.itemsByDate.remove(str2);
                    } else {
                        this.itemsByDate.put(str2, arrayList4);
                    }
                }
            }
        }
    }

    /**
     * Dispatches every bound click by view id. Each case returns, and unknown ids are ignored.
     */
    @OnClick
    public void onClick(View view2) {
        switch (view2.getId()) {
            case R.id.ll_check_all:
                // Turning check-all off restores the normal toolbar and hides the selection bar
                // here, because setAllSelected(false) does not.
                if (allChecked) {
                    this.allChecked = false;
                    setAllSelected(false);
                    this.ivCheckAll.setVisibility(View.GONE);
                    this.loutSelected.setVisibility(View.GONE);
                    loutToolbar.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.allChecked = true;
                    setAllSelected(true);
                    this.ivCheckAll.setVisibility(View.VISIBLE);
                    return;
                }
            case R.id.iv_close:
                clearSelection();
                return;
            // Opens the sort menu from storage_menu with its hidden and create-folder entries
            // hidden; the choice reaches onSortChanged through ImageSortMenuListener.
            case R.id.iv_more:
                PopupMenu popupMenu = new PopupMenu(this, ivMore);
                popupMenu.getMenuInflater().inflate(R.menu.storage_menu, popupMenu.getMenu());
                popupMenu.getMenu().findItem(R.id.menu_hidden).setVisible(false);
                popupMenu.getMenu().findItem(R.id.menu_create_folder).setVisible(false);
                popupMenu.setOnMenuItemClickListener(new ImageSortMenuListener(this));
                popupMenu.show();
                return;
            case R.id.iv_back:
                onBackPressed();
                return;
            // Does nothing when nothing is selected. The filled heart is visible only when every
            // selected item is a favourite, so that state means remove and the other means add.
            // Either way every MediaItem's selection flags are cleared, not only the selected
            // ones, selection mode ends and the updated favourites list is saved.
            case R.id.ll_favourite:
                if (selectedCount == 0) {
                    return;
                }
                if (this.ivFavFill.getVisibility() == View.VISIBLE) {
                    this.allChecked = false;
                    this.ivCheckAll.setVisibility(View.GONE);
                    ArrayList<String> favourites = PreferenceUtils.getFavourites(this);
                    if (favourites == null) {
                        favourites = new ArrayList<>();
                    }
                    // Counts only items that were selected favourites, and removes their paths
                    // from the saved list if present.
                    int count = 0;
                    for (int i = 0; i < listItems.size(); i++) {
                        if (listItems.get(i) != null && (listItems.get(i) instanceof MediaItem)) {
                            MediaItem mediaItem = (MediaItem) listItems.get(i);
                            if (mediaItem.selected && mediaItem.favourite) {
                                mediaItem.favourite = false;
                                count++;
                                if (favourites.contains(mediaItem.path)) {
                                    favourites.remove(mediaItem.path);
                                }
                            }
                            mediaItem.selectable = false;
                            mediaItem.selected = false;
                        }
                    }
                    RecyclerView.Adapter<?> adapter = this.photoAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    this.selectedCount = 0;
                    this.allChecked = false;
                    this.ivCheckAll.setVisibility(View.GONE);
                    updateToolbarState(true, false, 0);
                    Toast.makeText(this, count + getString(count == 1 ? R.string.msg_item_removed_from_fav : R.string.msg_items_removed_from_fav), Toast.LENGTH_SHORT).show();
                    PreferenceUtils.saveFavourites(this, favourites);
                    return;
                }
                // When adding, selected items that were not yet favourites are counted and their
                // paths are inserted at the front of the saved list. For example, three selected
                // with one already a favourite adds two paths, and the toast begins with 2 and
                // uses the plural message.
                this.allChecked = false;
                this.ivCheckAll.setVisibility(View.GONE);
                ArrayList<String> favourites2 = PreferenceUtils.getFavourites(this);
                if (favourites2 == null) {
                    favourites2 = new ArrayList<>();
                }
                int count2 = 0;
                for (int i2 = 0; i2 < listItems.size(); i2++) {
                    if (listItems.get(i2) != null && (listItems.get(i2) instanceof MediaItem)) {
                        MediaItem mediaItem2 = (MediaItem) listItems.get(i2);
                        if (mediaItem2.selected) {
                            if (!mediaItem2.favourite) {
                                favourites2.add(0, mediaItem2.path);
                                count2++;
                            }
                            mediaItem2.favourite = true;
                        }
                        mediaItem2.selectable = false;
                        mediaItem2.selected = false;
                    }
                }
                RecyclerView.Adapter<?> adapter2 = this.photoAdapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
                this.selectedCount = 0;
                this.allChecked = false;
                this.ivCheckAll.setVisibility(View.GONE);
                updateToolbarState(true, false, 0);
                Toast.makeText(this, count2 + getString(count2 == 1 ? R.string.msg_item_added_from_fav : R.string.msg_items_added_from_fav), Toast.LENGTH_SHORT).show();
                PreferenceUtils.saveFavourites(this, favourites2);
                return;
            // Confirmation for compression: the OK button gets ZipCreateListener and the cancel
            // button gets ImageDismissClickListener2.
            case R.id.lout_compress:
                Dialog dialog = new Dialog(this, R.style.WideDialog);
                dialog.requestWindowFeature(1);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_compress);
                dialog.setCanceledOnTouchOutside(true);
                LinearLayout linearLayout = (LinearLayout) DialogStyleUtils.styleDialogView(0, dialog.getWindow(), dialog, 17, R.id.btn_cancel);
                ((LinearLayout) dialog.findViewById(R.id.btn_ok)).setOnClickListener(new ZipCreateListener(this, dialog));
                linearLayout.setOnClickListener(new ImageDismissClickListener2(this, dialog));
                dialog.show();
                return;
            // isCopy is set before prepareCopyMove so CopyMoveState is complete when
            // StorageActivity starts; lout_move below does the same with false.
            case R.id.lout_copy:
                CopyMoveState.isCopy = true;
                prepareCopyMove();
                return;
            // Confirmation for deletion: cancel gets ImageDismissClickListener and OK gets
            // ImageRetryClickListener.
            case R.id.lout_delete:
                Dialog dialog2 = new Dialog(this, R.style.WideDialog);
                dialog2.requestWindowFeature(1);
                dialog2.setCancelable(true);
                dialog2.setContentView(R.layout.dialog_delete);
                dialog2.setCanceledOnTouchOutside(true);
                DialogViewUtils.showAndFindView(0, dialog2.getWindow(), dialog2, 17, R.id.btn_cancel).setOnClickListener(new ImageDismissClickListener(this, dialog2));
                dialog2.findViewById(R.id.btn_ok).setOnClickListener(new ImageRetryClickListener(this, dialog2));
                return;
            case R.id.lout_more:
                PopupMenu popupMenu2 = new PopupMenu(this, loutMore);
                popupMenu2.getMenuInflater().inflate(R.menu.storage_more_menu, popupMenu2.getMenu());
                // Rename and details appear only when exactly one item is selected, which matches
                // renameFile's use of selectedIndex.
                if (selectedCount == 1) {
                    MenuUtils.setMenuItemsVisible(popupMenu2, R.id.menu_rename, true, R.id.menu_details, true);
                } else {
                    MenuUtils.setMenuItemsVisible(popupMenu2, R.id.menu_rename, false, R.id.menu_details, false);
                }
                popupMenu2.setOnMenuItemClickListener(new ImageMenuListener(this));
                popupMenu2.show();
                return;
            case R.id.lout_move:
                CopyMoveState.isCopy = false;
                prepareCopyMove();
                return;
            // Shares every selected image through the system chooser.
            case R.id.lout_send:
                shareSelectedFiles();
                return;
            default:
                return;
        }
    }

    /**
     * Sets up the screen and starts loading. ImageLoadTask loads image data on a new thread, and
     * ImageDataService is started only if its dataLoaded flag is still false. It also creates the
     * app folder with its compress and extract subfolders and subscribes to delete, result and
     * scan events on the shared event bus. Finally it prepares the progress dialog and loads an
     * adaptive banner.
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Portrait is forced on every SDK level except O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_audio);
        ButterKnife.bind(this, getWindow().getDecorView());
        AdManager.showInterstitial(this);
        // Set for the lifetime of this screen; onDestroy sets it back to false.
        CopyMoveState.inProgress = true;
        this.progressBar.setVisibility(View.VISIBLE);
        this.ivUncheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
        this.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_btn_selected));
        this.ivFavFill.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_fill));
        this.ivFavUnfill.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_unfill));
        this.imgMore.setImageDrawable(getResources().getDrawable(R.drawable.ic_more_bottom));
        if (!ImageDataService.dataLoaded) {
            startService(new Intent(this, ImageDataService.class));
        }
        new Thread(new ImageLoadTask(this)).start();
        StringBuilder pathBuilder = new StringBuilder();
        StoragePaths.appendStoragePath(pathBuilder);
        // App folder under the storage path, named after app_name; mkdirs creates any missing
        // parents.
        File file = new File(pathBuilder.append(File.separator).append(getString(R.string.app_name)).toString());
        if (!file.exists()){
            file.mkdirs();
        }
        file.getPath();

        File file1 = new File(file.getPath() + File.separator + getString(R.string.compress_file));
        File file2 = new File(file.getPath() + File.separator + getString(R.string.extract_file));
        if (!file1.exists()) {
            file1.mkdirs();
        }
        if (!file2.exists()) {
            file2.mkdirs();
        }
        // Only the compress path is kept; the extract folder is just made to exist.
        this.compressFolderPath = file1.getPath();
        file2.getPath();
        this.storageRootPath = FileNameUtils.getStoragePath(this, true);
        this.mediaHelper = new MediaHelper(this, this);
        this.txtHeaderTitle.setText(getString(R.string.images));
        EventBusHolder eventBusHolder = EventBusHolder.getInstance();
        // Each subscription is registered with addSubscription against this activity.
        // DeletedFilesEvent goes to ImageResultHandler, ResultMessage to ImageItemUpdater and
        // ScanResult to ImageListUpdater, each with its own error handler.
        Observable<DeletedFilesEvent> deletedFilesEvents = EventBusHolder.getInstance().toObservable(DeletedFilesEvent.class);
        eventBusHolder.addSubscription(this, ObservableUtils.subscribeInBackground(deletedFilesEvents.subscribeOn(Schedulers.io())).subscribe(new ImageResultHandler(this), ImageErrorConsumer.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(ResultMessage.class).subscribeOn(Schedulers.io())).subscribe(new ImageItemUpdater(this), ImageFailureListener.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(ScanResult.class).subscribeOn(Schedulers.io())).subscribe(new ImageListUpdater(this), ImageErrorListener.INSTANCE));
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.requestWindowFeature(1);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(getString(R.string.delete_file_title));
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.bannerContainer = (FrameLayout) findViewById(R.id.banner_container);
        this.adView = new AdView(this);
        SharedPreferences sharedPreferences=   getSharedPreferences("USER PREFS", MODE_PRIVATE);
        SharedPreferences.Editor preferenceEditor = sharedPreferences.edit();
        // The banner unit id is read from the USER PREFS preferences under admbannerid, with a
        // fixed default when absent.
        this.adView.setAdUnitId(sharedPreferences.getString("admbannerid","ca"));
        this.bannerContainer.addView(this.adView);
        DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The adaptive banner width is the screen width in dp; for example, 1080 pixels at density
        // 3 gives 360.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
        AdRequest.Builder createRequestBuilder = AdRequestFactory.createBuilder(this.adView, adSize);
        AdRequest adRequest = createRequestBuilder.build();
        this.adView.loadAd(adRequest);
    }

    /**
     * Switches between the normal toolbar (flag) and the selection bar with the bottom actions
     * (z2); either can be shown or hidden on its own. The counter text is the number followed by
     * tag_space_selected, so 3 gives 3 plus that string.
     */
    public final void updateToolbarState(boolean flag, boolean z2, int i) {
        if (flag) {
            loutToolbar.setVisibility(View.VISIBLE);
        } else {
            loutToolbar.setVisibility(View.GONE);
        }
        if (z2) {
            this.loutSelected.setVisibility(View.VISIBLE);
            this.llBottomOption.setVisibility(View.VISIBLE);
        } else {
            this.loutSelected.setVisibility(View.GONE);
            this.llBottomOption.setVisibility(View.GONE);
        }
        txtSelect.setText(i + getString(R.string.tag_space_selected));
    }

    /**
     * Formats milliseconds as minutes and seconds, with hours in front only when non-zero. Hours
     * and minutes are zero-padded to two digits, and the seconds part from
     * DurationUtils.secondsRemainder is padded the same way. The separator comes from the two_dot
     * string.
     */
    public final String formatDuration(int i) {
        long j = (long) i;
        long hours = TimeUnit.MILLISECONDS.toHours(j);
        // Gives the minutes within the hour: 3,725,000 ms is 1 hour and 62 total minutes, so 2
        // here, and the result starts with 01, two_dot, 02.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(j) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(j);
        long remainder = DurationUtils.secondsRemainder(TimeUnit.MILLISECONDS, j, TimeUnit.MINUTES, seconds);
        String valueOf = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String valueOf2 = remainder < 10 ? "0" + remainder : String.valueOf(remainder);
        String valueOf3 = hours < 10 ? "0" + hours : String.valueOf(hours);
        StringBuilder builder;
        if (hours == 0) {
            builder = new StringBuilder(valueOf);
        } else {
            builder = new StringBuilder(valueOf3);
            builder.append(getString(R.string.two_dot));
            builder.append(valueOf);
        }
        return builder.append(getString(R.string.two_dot)).append(valueOf2).toString();
    }

    /**
     * Sorts the given list in place by dateModified, newest first when z is true and oldest first
     * otherwise, and returns the same list object.
     */
    public final ArrayList<MediaItem> sortByDate(final boolean z, ArrayList<MediaItem> arrayList) {
        Collections.sort(arrayList, new Comparator() {
            // Copies the flag into the comparator so compare can read it.
            public final boolean sortDescending = z;

            @Override
            public final int compare(Object obj, Object obj2) {
                boolean z = this.sortDescending;
                MediaItem mediaItem = (MediaItem) obj;
                MediaItem mediaItem2 = (MediaItem) obj2;
                int i = DEFAULT_ORDER;
                if (!z) {
                    i = Long.valueOf(mediaItem.dateModified).compareTo(mediaItem2.dateModified);
                } else {
                    try {
                        i = Long.valueOf(mediaItem2.dateModified).compareTo(mediaItem.dateModified);
                    } catch (Exception e) {
                        e.printStackTrace();
                        i = 0;
                    }
                }
                return i;
            }
        });
        return arrayList;
    }

    /**
     * Deletes the selected files on a background thread while the progress dialog shows. Each file
     * whose deletion succeeds is rescanned and recorded with its path and its date key; files that
     * fail to delete stay selected and in the list. Removed rows, and headers left alone, are
     * taken out of listItems, and the paired path and key lists remove the entries from
     * itemsByDate. ImageDeleteDoneTask then runs on the UI thread.
     */
    public final void deleteSelectedFiles() {
        ProgressDialog progressDialog2 = this.progressDialog;
        // Shown only if not already showing; the message is reset because compression uses the
        // same dialog.
        if (progressDialog2 != null && !progressDialog2.isShowing()) {
            this.progressDialog.setMessage(getString(R.string.delete_file_title));
            this.progressDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public final void run() {
                if (listItems != null) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    ArrayList<String> arrayList2 = new ArrayList<>();
                    for (int i = 0; i < listItems.size(); i++) {
                        if (listItems.get(i) != null && (listItems.get(i) instanceof MediaItem)) {
                            MediaItem mediaItem = (MediaItem) listItems.get(i);
                            if (mediaItem.selected) {
                                File file = new File(mediaItem.path);
                                // The date key is taken before deleteFile, while the file is still
                                // on disk, and is used to find its group in itemsByDate.
                                String formatDate = DateFormatter.formatDate(file, new SimpleDateFormat(getString(R.string.key_date_formate5)));
                                if (FileUtils.deleteFile(file, ImageActivity.this)) {
                                    arrayList.add(mediaItem.path);
                                    arrayList2.add(formatDate);
                                    MediaScannerConnection.scanFile(ImageActivity.this, new String[]{file.getPath()}, null, ScanCompletedListener.INSTANCE);
                                }
                            } else {
                                // Unselected items lose their selectable flag, so the screen is
                                // out of selection mode after deletion.
                                mediaItem.selectable = false;
                            }
                        }
                    }
                    for (int i2 = 0; i2 < listItems.size(); i2++) {
                        if (listItems.get(i2) != null && (listItems.get(i2) instanceof MediaItem)) {
                            MediaItem mediaItem2 = (MediaItem) listItems.get(i2);
                            if (mediaItem2.selected && arrayList.contains(mediaItem2.path)) {
                                // Same lone-header rule as removeFilesFromList: the header goes
                                // too when the item was the only one in its group.
                                boolean z = i2 != 0 && (listItems.get(i2 - 1) instanceof HeaderItem);
                                boolean z2 = i2 < listItems.size() - 2 && (listItems.get(i2 + 1) instanceof HeaderItem);
                                if ((z && z2) || (i2 == listItems.size() - 1 && z)) {
                                    listItems.remove(i2);
                                    listItems.remove(i2 - 1);
                                } else {
                                    listItems.remove(i2);
                                }
                                // Decrementing the loop variable makes the for loop's increment
                                // revisit the same index, which now holds the next row.
                                if (i2 != 0) {
                                    i2--;
                                }
                            }
                        }
                    }
                    // Both lists were filled together, so path i pairs with group key i in
                    // updateGroups' first mode.
                    ImageActivity.this.updateGroups(arrayList, arrayList2);
                    ImageActivity.this.runOnUiThread(new ImageDeleteDoneTask(ImageActivity.this));
                }
            }
        }).start();
    }

    /**
     * Greys out and disables one bottom action with invisible_color, while U below enables it
     * again with black. updateActionOptions applies one or the other to all six actions.
     */
    public final void Q(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        linearLayout.setClickable(false);
        linearLayout.setEnabled(false);
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.invisible_color));
    }

    public final void U(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        linearLayout.setClickable(true);
        linearLayout.setEnabled(true);
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Zips the selection on a background thread and reports back through ImageCompressTask on the
     * UI thread. Several selected files, or a count of zero, are first copied into a staging
     * folder named baseFolderName inside the app folder's tag_zip1 folder. A single selection zips
     * the item at selectedIndex directly. The archive goes into compressFolderPath, and since the
     * staging folder carries baseFolderName, both cases name it baseFolderName plus tag_zip.
     */
    public final void compressSelectedFiles() {
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null && !progressDialog2.isShowing()) {
            this.progressDialog.setMessage(getString(R.string.tag_compress));
            this.progressDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // Any count other than exactly one, zero included, takes the staging-folder path.
                if (selectedCount != 1) {
                    StringBuilder pathBuilder = new StringBuilder();
                    StoragePaths.appendStoragePath(pathBuilder);
                    File file2 = new File(pathBuilder.append(File.separator).append(getString(R.string.app_name)).toString());
                    if (!file2.exists()) {
                        file2.mkdirs();
                    }
                    File file3 = new File(file2.getPath() + File.separator + getString(R.string.tag_zip1));
                    if (!file3.exists()) {
                        file3.mkdirs();
                    }
                    File file4 = new File(file3.getPath() + File.separator + baseFolderName);
                    if (!file4.exists()) {
                        file4.mkdir();
                    }
                    // several files are copied into one folder that is zipped afterwards
                    for (int i = 0; i < listItems.size(); i++) {
                        if (listItems.get(i) != null && (listItems.get(i) instanceof MediaItem)) {
                            MediaItem mediaItem = (MediaItem) listItems.get(i);
                            if (mediaItem.selected) {
                                File file5 = new File(mediaItem.path);
                                FileUtils.copyFile(file5, new File(file4.getPath() + File.separator + file5.getName()), ImageActivity.this);
                            }
                        }
                    }
                    zipSourceDir = file4;
                    compressDir = file3;
                } else if (listItems.get(selectedIndex) instanceof MediaItem) {
                    File file = new File(((MediaItem) listItems.get(selectedIndex)).path);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    compressDir = null;
                    zipSourceDir = file;
                } else {
                    compressDir = null;
                }
                // Zipping is skipped while zipSourceDir is null, but ImageCompressTask runs in
                // every case.
                if (zipSourceDir != null) {
                    if (selectedCount == 1) {
                        zipFilePath = compressFolderPath + File.separator + baseFolderName + getString(R.string.tag_zip);
                    } else {
                        zipFilePath = compressFolderPath + File.separator + zipSourceDir.getName() + getString(R.string.tag_zip);
                    }
                    ZipUtils.zipFolder(zipSourceDir.getPath(), zipFilePath, lastZipPath);
                    // Remembered so the next compression passes it to ZipUtils.zipFolder.
                    lastZipPath = zipFilePath;
                }
                ImageActivity.this.runOnUiThread(new ImageCompressTask(ImageActivity.this));
            }
        }).start();
    }

    /**
     * Stores the new sort type so sortItems reads it, shows the progress bar on the UI thread,
     * then re-sorts; sortItems hides the bar again once the adapter exists.
     */
    @Override
    public void onSortChanged(int i) {
        PreferenceUtils.setSortType(this, i);
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ImageActivity.this.progressBar.setVisibility(View.VISIBLE);
            }
        });
        // sortItems runs on whichever thread called this method.
        sortItems();
    }

    /**
     * Handles request code 300, which returns the storage folder the user granted. When the result
     * code is -1 and a data URI arrives, the URI is saved, the job chosen by pendingAction resumes
     * and persistable permission is taken for the URI. For any other result code data is null, so
     * nothing is saved or resumed.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 300) {
            String savedUri = PreferenceUtils.getSavedUri(this);
            Uri savedUri2 = savedUri != null ? Uri.parse(savedUri) : null;
            Uri data = i2 != -1 ? null : intent.getData();
            if (data != null) {
                PreferenceUtils.saveUri(this, data.toString());
                if (pendingAction == 1) {
                    deleteSelectedFiles();
                } else if (pendingAction == 3) {
                    compressSelectedFiles();
                }
            }
            if (i2 == -1) {
                try {
                    // The mask keeps the two lowest bits of the returned intent's flags; an
                    // exception here, such as from a null data URI, is only logged.
                    getContentResolver().takePersistableUriPermission(data, intent.getFlags() & 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data != null) {
                PreferenceUtils.saveUri(this, savedUri2.toString());
                if (pendingAction == 1) {
                    deleteSelectedFiles();
                } else if (pendingAction == 3) {
                    compressSelectedFiles();
                }
            }
        }
    }

    /**
     * In selection mode, back only clears the selection; otherwise the activity finishes once the
     * second interstitial's callback runs.
     */
    @Override
    public void onBackPressed() {
        if (loutSelected.getVisibility() == View.VISIBLE) {
            clearSelection();
        } else {
            AdManager.showSecondInterstitial(this, new AdManager.Callback() {
                @Override
                public void onFinished() {
                    finish();
                }
            });
        }
    }

    /**
     * Clears the flag set in onCreate and releases the banner.
     */
    @Override
    public void onDestroy() {
        CopyMoveState.inProgress = false;
        super.onDestroy();
        AdView adView2 = this.adView;
        if (adView2 != null) {
            adView2.destroy();
        }
    }

    /**
     * The banner is paused before the superclass here and resumed after it in onResume, mirroring
     * the lifecycle order.
     */
    @Override
    public void onPause() {
        AdView adView2 = this.adView;
        if (adView2 != null) {
            adView2.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdView adView2 = this.adView;
        if (adView2 != null) {
            adView2.resume();
        }
    }
}
