package com.zallalia.gfzipe.Ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.gallery.helpers.DurationUtils;
import app.listeners.IntentUtils;
import base.BaseActivity;
import butterknife.ButterKnife;
import events.FileRenamedEvent;
import gallery.ui.StoragePaths;
import listeners.SortChangeListener;
import util.FileNameUtils;
import utils.CopyMoveState;
import utils.EventBusHolder;
import utils.FileUtils;
import utils.PreferenceUtils;
import zip.ZipUtils;

/**
 * What the file list screens (storage browser, favourites, audio, APK, videos, zip files, the zip
 * viewer) share: the layout activity_audio with its toolbar, selection bar, list and bottom action
 * bar, and the steps they all take alike: dialogs, share, copy or move, favourites, delete,
 * compress, rename and the SD-card write grant.
 */
public abstract class FileListActivity extends BaseActivity implements View.OnClickListener, SortChangeListener {
    /** Request code of the document tree picker (FileUtils.checkWriteAccess). */
    public static final int REQUEST_SD_TREE = 300;

    public RelativeLayout loutToolbar, loutSelected, llCheckAll, llFavourite;
    public AppCompatImageView ivClose, ivMore;
    public TextView txtHeaderTitle;
    public AppCompatTextView txtSelect;
    public ImageView ivCheckAll, ivUncheck, ivFavFill, ivFavUnfill;
    public RecyclerView recyclerView, rvHeader;
    public ProgressBar progressBar;
    public LinearLayout llEmpty, llBottomOption;
    public LinearLayout loutSend, loutMove, loutDelete, loutCopy, loutCompress, loutExtract, loutMore;
    public ImageView imgSend, imgMove, imgDelete, imgCopy, imgCompress, imgExtract, imgMore;
    public TextView txtTextSend, txtTextMove, txtTextDelete, txtTextCopy, txtTextCompress, txtTextExtract, txtTextMore;
    public ProgressDialog progressDialog;
    /** Every row is ticked, so the check-all icon shows and a tap on it unticks all. */
    public boolean allChecked;

    /** Leaves selection mode: no row ticked or showing its check box, the normal toolbar back. */
    public abstract void clearSelection();

    /** The SD-card grant arrived (request 300): the screen resumes the action that waited for it. */
    protected abstract void onTreeGranted();

    /**
     * Shows activity_audio titled title. A screen with a ButterKnife binding binds itself;
     * otherwise (findViews) the shared views are looked up here and send their clicks to onClick.
     * The views of actions the screen does not offer are hidden.
     */
    protected void setupScreen(int title, boolean findViews, int... hiddenIds) {
        setContentView(R.layout.activity_audio);
        if (findViews) {
            loutToolbar = findViewById(R.id.lout_toolbar);
            loutSelected = findViewById(R.id.lout_selected);
            llCheckAll = findViewById(R.id.ll_check_all);
            llFavourite = findViewById(R.id.ll_favourite);
            ivClose = findViewById(R.id.iv_close);
            ivMore = findViewById(R.id.iv_more);
            txtSelect = findViewById(R.id.txt_select);
            ivCheckAll = findViewById(R.id.iv_check_all);
            ivUncheck = findViewById(R.id.iv_uncheck);
            ivFavFill = findViewById(R.id.iv_fav_fill);
            ivFavUnfill = findViewById(R.id.iv_fav_unfill);
            recyclerView = findViewById(R.id.recycler_view);
            rvHeader = findViewById(R.id.rv_header);
            progressBar = findViewById(R.id.progress_bar);
            llEmpty = findViewById(R.id.ll_empty);
            llBottomOption = findViewById(R.id.ll_bottom_option);
            loutSend = findViewById(R.id.lout_send);
            loutMove = findViewById(R.id.lout_move);
            loutDelete = findViewById(R.id.lout_delete);
            loutCopy = findViewById(R.id.lout_copy);
            loutCompress = findViewById(R.id.lout_compress);
            loutExtract = findViewById(R.id.lout_extract);
            loutMore = findViewById(R.id.lout_more);
            imgSend = findViewById(R.id.img_send);
            imgMove = findViewById(R.id.img_move);
            imgDelete = findViewById(R.id.img_delete);
            imgCopy = findViewById(R.id.img_copy);
            imgCompress = findViewById(R.id.img_compress);
            imgExtract = findViewById(R.id.img_extract);
            imgMore = findViewById(R.id.img_more);
            txtTextSend = findViewById(R.id.txt_text_send);
            txtTextMove = findViewById(R.id.txt_text_move);
            txtTextDelete = findViewById(R.id.txt_text_delete);
            txtTextCopy = findViewById(R.id.txt_text_copy);
            txtTextCompress = findViewById(R.id.txt_text_compress);
            txtTextExtract = findViewById(R.id.txt_text_extract);
            txtTextMore = findViewById(R.id.txt_text_more);
            for (int id : new int[]{R.id.iv_back, R.id.iv_more, R.id.iv_close, R.id.ll_check_all, R.id.ll_favourite,
                    R.id.lout_send, R.id.lout_move, R.id.lout_delete, R.id.lout_copy, R.id.lout_compress,
                    R.id.lout_extract, R.id.lout_more}) {
                findViewById(id).setOnClickListener(this);
            }
        } else {
            ButterKnife.bind(this);
        }
        txtHeaderTitle = findViewById(R.id.txt_header_title);
        txtHeaderTitle.setText(title);
        for (int id : hiddenIds) {
            findViewById(id).setVisibility(View.GONE);
        }
        ivUncheck.setImageResource(R.drawable.ic_radio_btn_unseleted);
        ivCheckAll.setImageResource(R.drawable.ic_radio_btn_selected);
        ivFavFill.setImageResource(R.drawable.ic_fav_fill);
        ivFavUnfill.setImageResource(R.drawable.ic_fav_unfill);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * showToolbar shows the normal toolbar; showSelection shows the selection bar and the bottom
     * actions, the bar reading count followed by tag_space_selected.
     */
    public final void updateToolbarState(boolean showToolbar, boolean showSelection, int count) {
        loutToolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        loutSelected.setVisibility(showSelection ? View.VISIBLE : View.GONE);
        llBottomOption.setVisibility(showSelection ? View.VISIBLE : View.GONE);
        txtSelect.setText(count + getString(R.string.tag_space_selected));
    }

    /**
     * The bars for count ticked rows, favourites of them favourites. The star shows only for a
     * uniform selection, filled when every ticked row is a favourite. With none ticked the screen
     * leaves selection mode.
     */
    protected void updateActions(int count, int favourites) {
        LinearLayout[] actions = {loutSend, loutMove, loutDelete, loutCopy, loutCompress, loutExtract, loutMore};
        ImageView[] icons = {imgSend, imgMove, imgDelete, imgCopy, imgCompress, imgExtract, imgMore};
        TextView[] labels = {txtTextSend, txtTextMove, txtTextDelete, txtTextCopy, txtTextCompress, txtTextExtract, txtTextMore};
        int color = ContextCompat.getColor(this, count == 0 ? R.color.invisible_color : R.color.black);
        for (int i = 0; i < actions.length; i++) {
            actions[i].setEnabled(count != 0);
            actions[i].setClickable(count != 0);
            icons[i].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            labels[i].setTextColor(color);
        }
        llFavourite.setVisibility(count != 0 && (favourites == 0 || favourites == count) ? View.VISIBLE : View.GONE);
        ivFavFill.setVisibility(favourites == count ? View.VISIBLE : View.GONE);
        ivFavUnfill.setVisibility(favourites == count ? View.GONE : View.VISIBLE);
        if (count == 0) {
            clearSelection();
        } else {
            updateToolbarState(false, true, count);
        }
    }

    /** The check-all icon after a tap on ll_check_all; true when every row is to be ticked. */
    protected boolean toggleAllChecked() {
        allChecked = !allChecked;
        ivCheckAll.setVisibility(allChecked ? View.VISIBLE : View.GONE);
        return allChecked;
    }

    /** Resets the selection bar when a screen leaves selection mode. */
    protected void resetSelectionBar() {
        allChecked = false;
        ivCheckAll.setVisibility(View.GONE);
        updateToolbarState(true, false, 0);
    }

    /** An untitled dialog of the given layout, centred on a clear window; not shown yet. */
    protected Dialog newDialog(int layout) {
        Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    /** A popup of menu under anchor answered by listener; the caller adjusts its items and shows it. */
    protected PopupMenu newPopup(View anchor, int menu, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        popupMenu.getMenuInflater().inflate(menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(listener);
        return popupMenu;
    }

    protected void showProgressDialog(int message) {
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(getString(message));
            progressDialog.show();
        }
    }

    /** Opens file in an app the user picks, through the FileProvider. */
    protected void openFile(File file) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + getString(R.string.tag_provider), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        IntentUtils.setDataAndFlags(file, intent, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Open with"));
    }

    /** Shares files through the system chooser, as content URIs of the FileProvider. */
    protected void shareFiles(ArrayList<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            uris.add(FileProvider.getUriForFile(this, getPackageName() + getString(R.string.tag_provider), file));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(getString(R.string.allType));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /** Hands files to the storage browser, which opens to pick the folder to copy or move them to. */
    protected void copyOrMove(ArrayList<File> files, boolean copy, boolean onSdCard) {
        CopyMoveState.isCopy = copy;
        CopyMoveState.inRoot = onSdCard;
        CopyMoveState.selectedFiles = files;
        clearSelection();
        Intent intent = new Intent(this, StorageActivity.class);
        intent.putExtra(getString(R.string.type_tag), getString(R.string.copy_move));
        startActivity(intent);
    }

    /**
     * Adds paths to the saved favourites (newest first, no repeats) or removes them, and tells
     * how many changed.
     */
    protected void saveFavourites(ArrayList<String> paths, boolean add) {
        ArrayList<String> favourites = PreferenceUtils.getFavourites(this);
        if (favourites == null) {
            favourites = new ArrayList<>();
        }
        int count = 0;
        for (String path : paths) {
            if (add && !favourites.contains(path)) {
                favourites.add(0, path);
                count++;
            } else if (!add && favourites.remove(path)) {
                count++;
            }
        }
        PreferenceUtils.saveFavourites(this, favourites);
        int message = add ? (count == 1 ? R.string.msg_item_added_from_fav : R.string.msg_items_added_from_fav)
                : (count == 1 ? R.string.msg_item_removed_from_fav : R.string.msg_items_removed_from_fav);
        Toast.makeText(this, count + getString(message), Toast.LENGTH_SHORT).show();
    }

    /** Deletes files (folders with their contents); returns the paths that are gone. Worker thread. */
    protected ArrayList<String> deleteAll(ArrayList<File> files) {
        ArrayList<String> deleted = new ArrayList<>();
        for (File file : files) {
            if (FileUtils.deleteFile(file, this)) {
                deleted.add(file.getPath());
                MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
            }
        }
        return deleted;
    }

    /**
     * Zips files into out. One file (or folder) is zipped as it is; several are first copied into
     * a staging folder named like the archive under the app folder's tag_zip1. Returns what the
     * done task may delete afterwards: the staging folder and its parent, or the single input and
     * null. Worker thread.
     */
    protected File[] zip(ArrayList<File> files, File out) {
        if (files.size() == 1) {
            ZipUtils.zipFolder(files.get(0).getPath(), out.getPath(), null);
            return new File[]{files.get(0), null};
        }
        StringBuilder builder = new StringBuilder();
        StoragePaths.appendStoragePath(builder);
        File parent = new File(builder.append(File.separator).append(getString(R.string.app_name))
                .append(File.separator).append(getString(R.string.tag_zip1)).toString());
        File staging = new File(parent, FileNameUtils.removeExtension(out.getName()));
        staging.mkdirs();
        for (File file : files) {
            File target = new File(staging, file.getName());
            for (int i = 1; target.exists(); i++) {
                target = new File(staging, "(" + i + ") " + file.getName());
            }
            FileUtils.copyFile(file, target, this);
        }
        ZipUtils.zipFolder(staging.getPath(), out.getPath(), null);
        return new File[]{staging, parent};
    }

    /**
     * Renames file to name in its folder and tells the other screens. A name already taken shows
     * the warning dialog instead. Returns the renamed file, or null.
     */
    protected File rename(File file, String name) {
        File target = new File(file.getParent(), name);
        if (target.exists()) {
            Dialog dialog = newDialog(R.layout.dialog_rename_same_name_validation);
            dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> dialog.dismiss());
            dialog.show();
            return null;
        }
        if (!FileUtils.renameFile(file, name, this)) {
            return null;
        }
        MediaScannerConnection.scanFile(this, new String[]{file.getPath(), target.getPath()}, null, null);
        Toast.makeText(this, getString(R.string.rename_sucess_msg), Toast.LENGTH_SHORT).show();
        EventBusHolder.getInstance().post(new FileRenamedEvent(file, target));
        return target;
    }

    /** The SD card's root when path lies on it, else null. */
    protected String sdCardRootOf(String path) {
        String root = FileNameUtils.getStoragePath(this, true);
        return root != null && path.startsWith(root) ? root : null;
    }

    /** A duration in milliseconds as mm:ss, or hh:mm:ss from one hour on. */
    public final String formatDuration(int millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = DurationUtils.secondsRemainder(TimeUnit.MILLISECONDS, millis, TimeUnit.MINUTES,
                TimeUnit.MILLISECONDS.toSeconds(millis));
        String text = String.format("%02d" + getString(R.string.two_dot) + "%02d", minutes, seconds);
        return hours == 0 ? text : String.format("%02d", hours) + getString(R.string.two_dot) + text;
    }

    /**
     * The document tree picker's answer (request 300): the granted tree is saved and kept, and the
     * waiting action resumes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SD_TREE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            PreferenceUtils.saveUri(this, data.getData().toString());
            try {
                getContentResolver().takePersistableUriPermission(data.getData(), data.getFlags() & 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            onTreeGranted();
        }
    }

    @Override
    public void onBackPressed() {
        if (loutSelected.getVisibility() == View.VISIBLE) {
            clearSelection();
        } else {
            super.onBackPressed();
        }
    }
}
