/*
 * Shows the device's PDF files in a list, lets the user select several, and acts on the selection:
 * send, copy, move, delete, compress, rename and details. onCreateView binds the views and starts
 * a background LoadFilesTask, and setupList later builds the adapter over the shared items list.
 * Each FileItem carries selected and selectionMode flags; updateSelection turns them into
 * selectedCount, selectedIndex and selectedInStorage, which the other actions read. Delete and
 * compress run on worker threads and post their results back to the UI thread. onCreate subscribes
 * to bus events and onDestroy drops those subscriptions.
 */
package com.zallalia.gfzipe.Ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import events.DocumentEvent;
import events.FileRenamedEvent;
import events.ListEvent;
import events.RefreshEvent;
import events.ScanResult;
import events.StorageEvent;
import events.TabSelection;
import events.TitleUpdate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DocumentActivity;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;
import com.zallalia.gfzipe.adapter.Document.PdfAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import callbacks.DocumentCallback;

import androidx.core.content.ContextCompat;

import app.gallery.helpers.DialogStyleUtils;
import app.gallery.helpers.DialogWindowUtils;
import app.gallery.helpers.DurationUtils;
import app.gallery.helpers.ObservableUtils;

import model.FileItem;

import util.FileNameUtils;

import rx.schedulers.Schedulers;

import gallery.ui.StoragePaths;


import utils.CopyMoveState;
import utils.EventBusHolder;
import utils.FileUtils;
import utils.PreferenceUtils;

import app.listeners.IntentUtils;
import app.listeners.MenuUtils;

import listeners.CompressCancelClickListener;
import listeners.CompressDoneTask;
import listeners.CompressOkClickListener;
import listeners.DeleteCancelClickListener;
import listeners.DeleteDoneTask;
import listeners.DeleteOkClickListener;
import listeners.DeleteScanCallback;
import listeners.DocumentEventConsumer;
import listeners.DocumentEventErrorHandler;
import listeners.FileRenamedConsumer;
import listeners.FileRenamedErrorHandler;
import listeners.ListEventConsumer;
import listeners.ListEventErrorHandler;
import listeners.LoadFilesTask;
import listeners.MoreMenuItemClickListener;
import listeners.NameAscComparator;
import app.ui.listener.FileNameComparator;
import listeners.RefreshEventConsumer;
import listeners.RefreshEventErrorHandler;
import listeners.RenameScanCallback;
import listeners.SameNameOkClickListener;
import listeners.ScanResultConsumer;
import listeners.ScanResultErrorHandler;
import app.ui.listener.FileSizeReverseComparator;
import app.ui.listener.FileSizeComparator;
import listeners.StorageEventConsumer;
import listeners.StorageEventErrorHandler;
import listeners.TabSelectionConsumer;
import listeners.TabSelectionErrorHandler;
import listeners.TitleUpdateConsumer;
import listeners.TitleUpdateErrorHandler;

import zip.ZipUtils;

/**
 * The listener must be a DocumentActivity, because updateSelection and clearSelection cast it to
 * one; with the no-argument constructor it stays null and those casts fail.
 */
public class PdfFragment extends Fragment {
    public static final int defaultValue = 0;

    /**
     * Each bottom-bar action is a layout, icon and label triple bound by ButterKnife in
     * onCreateView; enableOption and disableOption always receive one triple together.
     */
    @BindView(R.id.img_compress)
    public ImageView imgCompress;
    @BindView(R.id.img_copy)
    public ImageView imgCopy;
    @BindView(R.id.img_delete)
    public ImageView imgDelete;
    @BindView(R.id.img_more)
    public ImageView imgMore;
    @BindView(R.id.img_move)
    public ImageView imgMove;
    @BindView(R.id.img_send)
    public ImageView imgSend;

    /**
     * llBottomOption is visible only while at least one item is selected; llEmpty replaces the
     * list whenever items is empty.
     */
    @BindView(R.id.ll_bottom_option)
    public LinearLayout llBottomOption;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.lout_compress)
    public LinearLayout loutCompress;
    @BindView(R.id.lout_copy)
    public LinearLayout loutCopy;
    @BindView(R.id.lout_delete)
    public LinearLayout loutDelete;
    @BindView(R.id.lout_more)
    public LinearLayout loutMore;
    @BindView(R.id.lout_move)
    public LinearLayout loutMove;
    @BindView(R.id.lout_send)
    public LinearLayout loutSend;

    /**
     * Shown from onCreateView until setupList runs once loading is done.
     */
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.txt_text_compress)
    public TextView txtTextCompress;
    @BindView(R.id.txt_text_copy)
    public TextView txtTextCopy;
    @BindView(R.id.txt_text_delete)
    public TextView txtTextDelete;
    @BindView(R.id.txt_text_more)
    public TextView txtTextMore;
    @BindView(R.id.txt_text_move)
    public TextView txtTextMove;
    @BindView(R.id.txt_text_send)
    public TextView txtTextSend;

    /**
     * Folder for finished archives: the compress_file subfolder of the app folder, created if
     * missing in onCreateView.
     */
    public String compressPath;
    /**
     * Any item whose path contains this string is handled through FileUtils rather than plain File
     * calls when renamed, and it sets selectedInStorage; a null or empty value never matches.
     */
    public String storagePath;
    public DocumentCallback listener;
    /**
     * A single non-cancelable dialog shared by delete and compress; each swaps in its own message
     * before showing it.
     */
    public ProgressDialog progressDialog;
    /**
     * Base name for compress: the archive name for one selected file, or the temporary folder name
     * when several are selected.
     */
    public String zipName;
    /**
     * Set by updateSelection; the value 1 makes compress zip the item directly and enables rename
     * and details in the more menu.
     */
    public int selectedCount = 0;
    public String[] pdfExtensions = {".pdf"};
    /**
     * The same list object is handed to PdfAdapter, so every change here must be followed by a
     * notify call on pdfAdapter.
     */
    public ArrayList<FileItem> items = new ArrayList<>();
    /**
     * True when at least one selected item lies under storagePath; openCopyMove copies it into
     * CopyMoveState.inRoot.
     */
    public boolean selectedInStorage = false;
    /**
     * Index of the last selected item found by updateSelection; with exactly one selection it
     * points at that item, which is how rename and single-file compress find their target.
     */
    public int selectedIndex = 0;
    /**
     * Read by onActivityResult once folder access is granted: 1 resumes deleteSelected and 3
     * resumes compress.
     */
    public int pendingAction = 0;
    /**
     * Created only in setupList and only when items is non-empty.
     */
    public PdfAdapter pdfAdapter;

    public PdfFragment() {
    }

    public PdfFragment(DocumentCallback listener) {
        this.listener = listener;
    }

    /**
     * Recounts the selection in one pass over items, then shows or hides the bottom bar, switches
     * the activity toolbar and enables or greys the six actions together.
     */
    public final void updateSelection() {
        boolean z;
        int i;
        ArrayList<Integer> arrayList = new ArrayList<>();
        ArrayList<Integer> arrayList2 = new ArrayList<>();
        ArrayList<FileItem> arrayList3 = this.items;
        if (arrayList3 == null || arrayList3.size() == 0) {
            z = false;
            i = 0;
        } else {
            int i3 = 0;
            z = false;
            for (int i4 = 0; i4 < this.items.size(); i4++) {
                if (this.items.get(i4).selected) {
                    i3++;
                    // Overwritten on each hit, so with items 1 and 4 selected it ends at 4.
                    this.selectedIndex = i4;
                    if (this.items.get(i4).isFolder) {
                        arrayList.add(1);
                    } else {
                        arrayList2.add(0);
                    }
                    // Once one selected path has matched storagePath, the contains test is skipped
                    // for the rest of the pass.
                    if (!z) {
                        String str = this.storagePath;
                        if (str != null && !str.equalsIgnoreCase("") && this.items.get(i4).path.contains(this.storagePath)) {
                            z = true;
                        }
                    }
                }
            }
            i = i3;
        }
        this.selectedInStorage = z;
        this.selectedCount = i;
        this.llBottomOption.setVisibility(View.VISIBLE);
        // With nothing selected, clearSelection also resets selectionMode on every item, so the
        // list leaves selection mode and taps open files again.
        if (i == 0) {
            this.llBottomOption.setVisibility(View.GONE);
            ((DocumentActivity) this.listener).setToolbarMode(true, false, i);
            clearSelection();
        } else {
            this.llBottomOption.setVisibility(View.VISIBLE);
            ((DocumentActivity) this.listener).setSelectionMode(false, true, i, false, true, false);
        }
        // All six actions change state together; none of them depends on whether the selection
        // holds folders.
        if (i == 0) {
            disableOption(this.loutSend, this.imgSend, this.txtTextSend);
            disableOption(this.loutMove, this.imgMove, this.txtTextMove);
            disableOption(this.loutDelete, this.imgDelete, this.txtTextDelete);
            disableOption(this.loutCopy, this.imgCopy, this.txtTextCopy);
            disableOption(this.loutMore, this.imgMore, this.txtTextMore);
            disableOption(this.loutCompress, this.imgCompress, this.txtTextCompress);
            return;
        }
        enableOption(this.loutSend, this.imgSend, this.txtTextSend);
        enableOption(this.loutMove, this.imgMove, this.txtTextMove);
        enableOption(this.loutDelete, this.imgDelete, this.txtTextDelete);
        enableOption(this.loutCopy, this.imgCopy, this.txtTextCopy);
        enableOption(this.loutMore, this.imgMore, this.txtTextMore);
        enableOption(this.loutCompress, this.imgCompress, this.txtTextCompress);
    }

    /**
     * minutes counts the whole minutes left after whole hours; for example 125000 ms gives "02", and with
     * hours 0 the short "mm:ss" form is returned. Parts below 10 get a leading zero.
     */
    public final String formatDuration(int i) {
        long hours = TimeUnit.MILLISECONDS.toHours(i);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(i) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(i);
        // The seconds part comes from DurationUtils; hours are padded like the other parts but
        // appear only in the three-part form, for example "01:02:05".
        long secondsRemainder = DurationUtils.secondsRemainder(TimeUnit.MILLISECONDS, i, TimeUnit.MINUTES, seconds);
        StringBuilder sb = new StringBuilder();
        sb.append(minutes < 10 ? "0" + minutes : String.valueOf(minutes));
        sb.append("");
        String sb2 = sb.toString();
        String str = secondsRemainder < 10 ? "0" + secondsRemainder : String.valueOf(secondsRemainder);
        String valueOf = hours < 10 ? "0" + hours : String.valueOf(hours);
        if (hours == 0) {
            return sb2 + ":" + str;
        }
        return valueOf + ":" + sb2 + ":" + str;
    }

    /**
     * Turns the action off for touches and tints both icon and label with invisible_color, the
     * SRC_IN filter replacing the icon's own colours.
     */
    public final void disableOption(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        linearLayout.setClickable(false);
        linearLayout.setEnabled(false);
        imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.invisible_color));
    }

    /**
     * Counterpart of disableOption, restoring clicks and a black tint.
     */
    public final void enableOption(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        linearLayout.setClickable(true);
        linearLayout.setEnabled(true);
        imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Renames within the same parent folder; str is the new bare name, joined to the parent with
     * File.separator.
     */
    public void renameFile(File file, String str) {
        String parent = file.getParent();
        String str2 = File.separator;
        File file2 = new File(parent + str2 + str);
        // An existing target only shows the same-name dialog, and the method returns without
        // touching either file.
        if (file2.exists()) {
            Dialog styleDialog = new Dialog(getActivity(), R.style.WideDialog);
            ((LinearLayout) DialogStyleUtils.styleDialogView(0, DialogWindowUtils.configureDialog(styleDialog, 1, true, R.layout.dialog_rename_same_name_validation, true), styleDialog, 17, R.id.btn_ok)).setOnClickListener(new SameNameOkClickListener(this, styleDialog));
            styleDialog.show();
            return;
        }
        String str3 = this.storagePath;
        // Paths under storagePath go through FileUtils.renameFile with the activity; all others
        // use File.renameTo, and either boolean result decides success.
        if ((str3 != null && !str3.equalsIgnoreCase("") && file.getPath().contains(this.storagePath)) ? FileUtils.renameFile(file, str, getActivity()) : file.renameTo(file2)) {
            // Scans the new path so the media index picks up the renamed file.
            MediaScannerConnection.scanFile(getActivity(), new String[]{file2.getPath()}, null, RenameScanCallback.INSTANCE);
            // Updates the entry at selectedIndex in place; this is correct because rename is
            // offered only when exactly one item is selected.
            this.items.get(this.selectedIndex).path = file2.getPath();
            this.items.get(this.selectedIndex).name = file2.getName();
            this.pdfAdapter.notifyItemChanged(this.selectedIndex);
            Toast.makeText(getActivity(), getString(R.string.rename_sucess_msg), Toast.LENGTH_SHORT).show();
            // Posts the old and new files on the bus; this fragment also subscribes to
            // FileRenamedEvent in onCreate.
            EventBusHolder eventBus = EventBusHolder.getInstance();
            FileRenamedEvent renamedEvent = new FileRenamedEvent(file, file2);
            eventBus.post(renamedEvent);
            // Re-sorts with the saved sort type, because the new name may move the item; it runs
            // after notifyItemChanged, so the full refresh from the sort comes last.
            handleSortOption(PreferenceUtils.getSortType(getActivity()));
            return;
        }
        Log.e("LOG", "File not renamed...");
    }

    /**
     * Removes, for each deleted path, the first item whose path matches ignoring case, then
     * refreshes the list and the empty view. A null or empty path list leaves everything,
     * including visibility, unchanged.
     */
    public final void removeDeletedItems(ArrayList<String> arrayList) {
        if (arrayList != null && arrayList.size() != 0) {
            ArrayList<FileItem> arrayList2 = this.items;
            if (arrayList2 != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    for (int i2 = 0; i2 < this.items.size(); i2++) {
                        if (arrayList.get(i).equalsIgnoreCase(this.items.get(i2).path)) {
                            this.items.remove(i2);
                            // Breaking right after the removal keeps the shifted indexes from
                            // being used; the next path starts a fresh scan from index 0.
                            break;
                        }
                    }
                }
            }
            RecyclerView.Adapter adapter = this.pdfAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ArrayList<FileItem> arrayList3 = this.items;
            if (arrayList3 != null && arrayList3.size() != 0) {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.llEmpty.setVisibility(View.GONE);
                return;
            }
            this.recyclerView.setVisibility(View.GONE);
            this.llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called once loading has filled items; it hides the spinner and builds a new adapter over
     * items, or shows the empty view without creating any adapter.
     */
    public final void setupList() {
        this.progressBar.setVisibility(View.GONE);
        ArrayList<FileItem> arrayList = this.items;
        if (arrayList != null && arrayList.size() != 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.llEmpty.setVisibility(View.GONE);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            PdfAdapter pdfAdapter = new PdfAdapter(getActivity(), this.items);
            this.pdfAdapter = pdfAdapter;
            this.recyclerView.setAdapter(pdfAdapter);
            // Taps and long presses are forwarded with their positions to onItemClicked and
            // onItemLongClicked, which both index into items.
            this.pdfAdapter.itemSelectListener = new PdfAdapter.OnItemSelectListener() {
                @Override
                public final void onItemSelect(int i, View view) {
                    PdfFragment.this.onItemClicked(i, view);
                }
            };
            this.pdfAdapter.itemLongSelectListener = new PdfAdapter.OnItemLongSelectListener() {
                @Override
                public final void onItemLongSelect(int i, View view) {
                    PdfFragment.this.onItemLongClicked(i, view);
                }
            };
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.llEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the selection to StorageActivity through the static CopyMoveState fields; onClick has
     * already set CopyMoveState.isCopy before calling this.
     */
    public final void openCopyMove() {
        CopyMoveState.inRoot = this.selectedInStorage;
        CopyMoveState.selectedFiles = new ArrayList<>();
        ArrayList<FileItem> arrayList = this.items;
        if (arrayList != null && arrayList.size() != 0) {
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i).selected) {
                    File file = new File(this.items.get(i).path);
                    // Selected paths that no longer exist are dropped, so if none remain the toast
                    // shows and the selection is kept.
                    if (file.exists()) {
                        CopyMoveState.selectedFiles.add(file);
                    }
                }
            }
        }
        ArrayList<File> selectedFiles = CopyMoveState.selectedFiles;
        if (selectedFiles != null && selectedFiles.size() != 0) {
            // The selection is cleared before the copy/move screen opens, while the chosen files
            // are already held in CopyMoveState.selectedFiles.
            clearSelection();
            Intent intent = new Intent(getActivity(), StorageActivity.class);
            intent.putExtra(getString(R.string.type_tag), getString(R.string.copy_move));
            getActivity().startActivity(intent);
            return;
        }
        Toast.makeText(getActivity(), getString(R.string.select_file_msg), Toast.LENGTH_SHORT).show();
    }

    /**
     * Resets both flags on every item and hides the bar; the toolbar is reset even when the list
     * is empty.
     */
    public void clearSelection() {
        ArrayList<FileItem> arrayList = this.items;
        if (arrayList != null && arrayList.size() != 0) {
            for (int i = 0; i < this.items.size(); i++) {
                this.items.get(i).selected = false;
                this.items.get(i).selectionMode = false;
            }
            this.pdfAdapter.notifyDataSetChanged();
            this.llBottomOption.setVisibility(View.GONE);
            this.selectedCount = 0;
        }
        ((DocumentActivity) this.listener).setToolbarMode(true, false, 0);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 300 is handled; the previously saved URI is read before a new one can
        // overwrite it.
        if (i == 300) {
            String storeValue = PreferenceUtils.getSavedUri(getActivity());
            Uri uri = null;
            Uri parse = storeValue != null ? Uri.parse(storeValue) : null;
            // On RESULT_OK the granted URI is saved and the pending delete or compress starts
            // again; any other pendingAction value saves the URI and does nothing more.
            if (i2 == -1) {
                uri = intent.getData();
                if (uri != null) {
                    PreferenceUtils.saveUri(getActivity(), uri.toString());
                    int i3 = this.pendingAction;
                    if (i3 == 1) {
                        deleteSelected();
                    } else if (i3 == 3) {
                        compress();
                    }
                }
            }
            if (i2 == -1) {
                try {
                    // Asks to keep the grant across restarts using the flags returned with the
                    // result; a failure only prints the stack trace, and the action resumed above
                    // has already started.
                    getActivity().getContentResolver().takePersistableUriPermission(uri, intent.getFlags() & 3);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (uri != null) {
                PreferenceUtils.saveUri(getActivity(), parse.toString());
                int i4 = this.pendingAction;
                if (i4 == 1) {
                    deleteSelected();
                } else if (i4 == 3) {
                    compress();
                }
            }
        }
    }

    /**
     * Sort codes: 1 name via NameAscComparator, 2 FileNameComparator, 3 FileSizeReverseComparator,
     * 4 FileSizeComparator, 5 newest date first, 6 oldest first; any other code and an empty or
     * null list change nothing.
     */
    public void handleSortOption(int i) {
        switch (i) {
            case 1:
                ArrayList<FileItem> arrayList = this.items;
                if (arrayList != null && arrayList.size() != 0) {
                    sortByName();
                    this.pdfAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 2:
                ArrayList<FileItem> arrayList2 = this.items;
                if (arrayList2 != null && arrayList2.size() != 0) {
                    Collections.sort(this.items, FileNameComparator.INSTANCE);
                    this.pdfAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 3:
                ArrayList<FileItem> arrayList3 = this.items;
                if (arrayList3 != null && arrayList3.size() != 0) {
                    Collections.sort(this.items, FileSizeReverseComparator.INSTANCE);
                    this.pdfAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 4:
                ArrayList<FileItem> arrayList4 = this.items;
                if (arrayList4 != null && arrayList4.size() != 0) {
                    Collections.sort(this.items, FileSizeComparator.INSTANCE);
                    this.pdfAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 5:
                ArrayList<FileItem> arrayList5 = this.items;
                if (arrayList5 != null && arrayList5.size() != 0) {
                    sortByDate(true);
                    this.pdfAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 6:
                ArrayList<FileItem> arrayList6 = this.items;
                if (arrayList6 != null && arrayList6.size() != 0) {
                    sortByDate(false);
                    this.pdfAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Case-sensitive endsWith test against each suffix, true at the first match; "a.PDF" does not
     * match ".pdf", and an empty array gives false.
     */
    public boolean hasSuffix(String[] strArr, String str) {
        for (String str2 : strArr) {
            if (str.endsWith(str2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends every selected item as a content URI built by FileProvider under the authority package
     * name plus tag_provider, so the receiving app can read files it has no path access to.
     */
    public final void shareSelected() {
        ArrayList arrayList = new ArrayList();
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).selected) {
                arrayList.add(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + getString(R.string.tag_provider), new File(this.items.get(i).path)));
            }
        }
        intent.setType(getString(R.string.allType));
        intent.addFlags(1);
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
        intent.addFlags(268435456);
        getActivity().startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * Subscribes to eight event types, each observed on the io scheduler and handed to a consumer
     * holding this fragment plus an error handler. All are registered under this fragment as key,
     * which is what lets onDestroy remove them with a single unSubscribe call.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(DocumentEvent.class).subscribeOn(Schedulers.io())).subscribe(new DocumentEventConsumer(this), DocumentEventErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(TabSelection.class).subscribeOn(Schedulers.io())).subscribe(new TabSelectionConsumer(this), TabSelectionErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(ScanResult.class).subscribeOn(Schedulers.io())).subscribe(new ScanResultConsumer(this), ScanResultErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(ListEvent.class).subscribeOn(Schedulers.io())).subscribe(new ListEventConsumer(this), ListEventErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(FileRenamedEvent.class).subscribeOn(Schedulers.io())).subscribe(new FileRenamedConsumer(this), FileRenamedErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(TitleUpdate.class).subscribeOn(Schedulers.io())).subscribe(new TitleUpdateConsumer(this), TitleUpdateErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(RefreshEvent.class).subscribeOn(Schedulers.io())).subscribe(new RefreshEventConsumer(this), RefreshEventErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(StorageEvent.class).subscribeOn(Schedulers.io())).subscribe(new StorageEventConsumer(this), StorageEventErrorHandler.INSTANCE));
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before super.onDestroy, so no consumer receives this fragment after it is
        // destroyed.
        EventBusHolder.getInstance().unSubscribe(this);
        super.onDestroy();
    }

    /**
     * Sorts items in place by date: z true compares the second item to the first, giving newest
     * first, so dates 100 and 200 come out as 200, 100; z false gives ascending order.
     */
    public final void sortByDate(final boolean z) {
        Collections.sort(this.items, new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                int compareTo;
                boolean z2 = z;
                FileItem fileItem = (FileItem) obj;
                int defaultValue2 = PdfFragment.defaultValue;
                if (!z2) {
                    compareTo = Long.valueOf(fileItem.date).compareTo(Long.valueOf(((FileItem) obj2).date));
                } else {
                    try {
                        compareTo = Long.valueOf(((FileItem) obj2).date).compareTo(Long.valueOf(fileItem.date));
                    } catch (Exception e) {
                        e.printStackTrace();
                        compareTo = 0;
                    }
                }
                return compareTo;
            }
        });
    }

    public final void sortByName() {
        Collections.sort(this.items, NameAscComparator.INSTANCE);
    }

    /**
     * In selection mode a tap toggles the item and recomputes the bar; otherwise it opens the file
     * through a FileProvider URI in an "Open with" chooser.
     */
    public final void onItemClicked(int i, View view) {
        if (this.items.get(i).selectionMode) {
            if (this.items.get(i).selected) {
                this.items.get(i).selected = false;
            } else {
                this.items.get(i).selected = true;
            }
            this.pdfAdapter.notifyDataSetChanged();
            updateSelection();
            return;
        }
        File file = new File(this.items.get(i).path);
        Uri uri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + getString(R.string.tag_provider), file);
        Intent intent = new Intent("android.intent.action.VIEW");
        IntentUtils.setDataAndFlags(file, intent, uri, 1);
        startActivity(Intent.createChooser(intent, "Open with"));
    }

    /**
     * Views are bound before anything touches them, because the loading thread started here ends
     * in setupList, which uses progressBar and recyclerView.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_document, viewGroup, false);
        ButterKnife.bind(this, inflate);
        this.progressBar.setVisibility(View.VISIBLE);
        this.imgMore.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_more_bottom));
        new Thread(new LoadFilesTask(this)).start();
        StringBuilder sb = new StringBuilder();
        // Creates the app_name folder under the StoragePaths root and its compress_file subfolder
        // if missing; compress writes its archives into the latter.
        StoragePaths.appendStoragePath(sb);
        String str = File.separator;
        sb.append(str);
        sb.append(getString(R.string.app_name));
        File file = new File(sb.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        String str2 = file.getPath() + str + getString(R.string.compress_file);
        File file2 = new File(str2);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        this.compressPath = file2.getPath();
        this.storagePath = FileNameUtils.getStoragePath(getActivity(), true);
        // The dialog is built once here, so delete and compress find it non-null only after the
        // view has been created.
        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.requestWindowFeature(1);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(getString(R.string.delete_file_title));
        this.progressDialog.setCanceledOnTouchOutside(false);
        return inflate;
    }

    /**
     * Dispatches the bottom-bar taps: compress and delete open confirm dialogs, copy and move set
     * CopyMoveState.isCopy and fall through to openCopyMove, more opens the popup menu and send
     * shares directly; any other id is ignored.
     */
    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.lout_compress) {
            if (id != R.id.lout_copy) {
                if (id != R.id.lout_delete) {
                    if (id == R.id.lout_more) {
                        PopupMenu popupMenu = new PopupMenu(getActivity(), this.loutMore);
                        popupMenu.getMenuInflater().inflate(R.menu.storage_more_menu, popupMenu.getMenu());
                        // Rename and details need a single target, so they are shown only when
                        // selectedCount is exactly 1.
                        if (this.selectedCount == 1) {
                            MenuUtils.setMenuItemsVisible(popupMenu, R.id.menu_rename, true, R.id.menu_details, true);
                        } else {
                            MenuUtils.setMenuItemsVisible(popupMenu, R.id.menu_rename, false, R.id.menu_details, false);
                        }
                        popupMenu.setOnMenuItemClickListener(new MoreMenuItemClickListener(this));
                        popupMenu.show();
                        return;
                    } else if (id == R.id.lout_move) {
                        CopyMoveState.isCopy = false;
                    } else if (id != R.id.lout_send) {
                        return;
                    } else {
                        shareSelected();
                        return;
                    }
                } else {
                    Dialog dialog = new Dialog(getActivity(), R.style.WideDialog);
                    DialogStyleUtils.styleDialogView(0, DialogWindowUtils.configureDialog(dialog, 1, true, R.layout.dialog_delete, true), dialog, 17, R.id.btn_cancel).setOnClickListener(new DeleteCancelClickListener(this, dialog));
                    dialog.findViewById(R.id.btn_ok).setOnClickListener(new DeleteOkClickListener(this, dialog));
                    dialog.show();
                    return;
                }
            } else {
                CopyMoveState.isCopy = true;
            }
            openCopyMove();
        } else {
            Dialog dialog = new Dialog(getActivity(), R.style.WideDialog);
            LinearLayout cancelButton = (LinearLayout) DialogStyleUtils.styleDialogView(0, DialogWindowUtils.configureDialog(dialog, 1, true, R.layout.dialog_compress, true), dialog, 17, R.id.btn_cancel);
            ((LinearLayout) dialog.findViewById(R.id.btn_ok)).setOnClickListener(new CompressOkClickListener(this, dialog));
            cancelButton.setOnClickListener(new CompressCancelClickListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * Zips the selection on a worker thread and hands the output path, source and temporary folder
     * to CompressDoneTask on the UI thread. The dialog is shown only if it is not already up, so a
     * resumed compress reuses the open one.
     */
    public final void compress() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && !progressDialog.isShowing()) {
            this.progressDialog.setMessage(getString(R.string.tag_compress));
            this.progressDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public final void run() {
                PdfFragment pdfFragment = PdfFragment.this;
                String zipFile = pdfFragment.zipName;
                File source;
                File destination = null;
                String folderPath;
                // One selection is zipped straight from its own path to compressPath/zipName plus
                // tag_zip; a directory is created at that path if nothing exists there, and
                // destination stays null.
                if (pdfFragment.selectedCount == 1) {
                    source = new File(pdfFragment.items.get(pdfFragment.selectedIndex).path);
                    if (!source.exists()) {
                        source.mkdir();
                    }
                    folderPath = pdfFragment.compressPath + File.separator + zipFile + pdfFragment.getString(R.string.tag_zip);
                } else {
                    // For several files a temporary folder app_name/tag_zip1/zipName is created,
                    // for example .../docs with zipName "docs", and the archive is named after
                    // that folder.
                    StringBuilder sb = new StringBuilder();
                    StoragePaths.appendStoragePath(sb);
                    String str4 = File.separator;
                    sb.append(str4);
                    sb.append(pdfFragment.getString(R.string.app_name));
                    File file = new File(sb.toString());
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    destination = new File(file.getPath() + str4 + pdfFragment.getString(R.string.tag_zip1));
                    if (!destination.exists()) {
                        destination.mkdirs();
                    }
                    source = new File(destination.getPath() + str4 + zipFile);
                    if (!source.exists()) {
                        source.mkdir();
                    }
                    // Copy the selected files into a temporary folder that is then zipped
                    for (int i = 0; i < pdfFragment.items.size(); i++) {
                        if (pdfFragment.items.get(i) != null && pdfFragment.items.get(i).selected) {
                            File file2 = new File(pdfFragment.items.get(i).path);
                            FileUtils.copyFile(file2, new File(source.getPath() + File.separator + file2.getName()), pdfFragment.getActivity());
                        }
                    }
                    folderPath = pdfFragment.compressPath + File.separator + source.getName() + pdfFragment.getString(R.string.tag_zip);
                }
                // The third argument is passed as an empty string; zipFolder runs on this worker
                // thread before the result is posted.
                ZipUtils.zipFolder(source.getPath(), folderPath, "");
                pdfFragment.getActivity().runOnUiThread(new CompressDoneTask(pdfFragment, folderPath, source, destination));
            }
        }).start();
    }

    /**
     * Marks the item as selected; the first long press switches every item into selectionMode, so
     * later plain taps toggle items instead of opening them.
     */
    public final void onItemLongClicked(int i, View view) {
        this.items.get(i).selected = true;
        if (!this.items.get(i).selectionMode) {
            for (int i2 = 0; i2 < this.items.size(); i2++) {
                this.items.get(i2).selectionMode = true;
            }
        }
        this.pdfAdapter.notifyDataSetChanged();
        updateSelection();
    }

    /**
     * Deletes on a worker thread; each selected file that FileUtils.deleteFile removes is
     * collected and rescanned, and each failure is unselected so it stays in the list.
     */
    public final void deleteSelected() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && !progressDialog.isShowing()) {
            this.progressDialog.setMessage(getString(R.string.delete_file_title));
            this.progressDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public final void run() {
                PdfFragment pdfFragment = PdfFragment.this;
                ArrayList arrayList = new ArrayList();
                if (pdfFragment.items != null) {
                    for (int i = 0; i < pdfFragment.items.size(); i++) {
                        if (pdfFragment.items.get(i).selected) {
                            File file = new File(pdfFragment.items.get(i).path);
                            if (FileUtils.deleteFile(file, pdfFragment.getActivity())) {
                                arrayList.add(file.getPath());
                                MediaScannerConnection.scanFile(pdfFragment.getActivity(), new String[]{file.getPath()}, null, DeleteScanCallback.INSTANCE);
                            } else {
                                pdfFragment.items.get(i).selected = false;
                            }
                        }
                    }
                }
                // The two runnables posted to the UI thread run in order: this one drops the items
                // still marked selected and clears selectionMode, then DeleteDoneTask receives the
                // deleted paths.
                pdfFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (pdfFragment.items != null) {
                            for (int i2 = 0; i2 < pdfFragment.items.size(); i2++) {
                                pdfFragment.items.get(i2).selectionMode = false;
                                if (pdfFragment.items.get(i2).selected) {
                                    pdfFragment.items.remove(i2);
                                    // A removal at index 0 is not stepped back, so the item
                                    // shifted into index 0 is passed over; for [A selected, B
                                    // selected, C], B is left at index 0, and the checks of
                                    // indexes 1 and 0 below remove such leftovers.
                                    if (i2 != 0) {
                                        i2--;
                                    }
                                }
                            }
                            try {
                                int size = pdfFragment.items.size();
                                if (size != 1 && 1 < pdfFragment.items.size() && pdfFragment.items.get(1).selected) {
                                    pdfFragment.items.remove(1);
                                }
                                if (pdfFragment.items.size() != 0 && pdfFragment.items.get(0).selected) {
                                    pdfFragment.items.remove(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                pdfFragment.getActivity().runOnUiThread(new DeleteDoneTask(pdfFragment, arrayList));
            }
        }).start();
    }
}
