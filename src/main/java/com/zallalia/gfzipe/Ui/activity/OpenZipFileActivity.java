/*
 * Lists the files inside a zip archive and extracts the ticked ones. onCreate reads the archive's
 * entries once into zipItems, skipping folders. Every change of ticks then goes through
 * refreshList, which recounts them into viewMode and runs ZipFileLoadTask again. The extract
 * button opens a name dialog: a free name goes to ExtractNameClickListener, a name already used
 * beside the archive to FolderCreateClickListener, and actionType 1 with newFolderName makes the
 * next refreshList call extract. extract unzips on a new thread, posts a ScanResult and finishes.
 * onDestroy clears the adapters' static listeners if they still belong to this activity.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.adapter.ZipHeaderListAdapter;
import com.zallalia.gfzipe.adapter.ZipStorageAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.listeners.ExtractNameClickListener;
import app.listeners.FolderCreateClickListener;
import app.listeners.ZipFileLoadTask;
import app.listeners.ZipHeaderListener;
import app.listeners.ZipItemToggleListener;
import base.BaseActivity;
import events.ScanResult;
import model.FileItem2;
import util.FileNameUtils;
import utils.EventBusHolder;
import zip.ZipUtils;

/**
 * The zip viewer (extra "path"): the files the archive holds, each to tick; Extract puts the
 * ticked ones (all when none is ticked) into a named folder beside the archive and returns that
 * folder's path as "path".
 */
public class OpenZipFileActivity extends BaseActivity implements View.OnClickListener {
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    public RecyclerView rvHeader, recyclerView;
    public LinearLayout llEmpty, llBottomOption;
    public View loutToolbar, loutSelected;
    public TextView txtSelect;
    /** The breadcrumb: the archive's path. */
    public ArrayList<String> headerItems = new ArrayList<>();
    public ZipHeaderListAdapter headerAdapter;
    /** The archive's files; path holds the entry's name inside the archive. */
    public ArrayList<FileItem2> zipItems = new ArrayList<>();
    public ZipStorageAdapter storageAdapter;
    /** How many files are ticked; the bottom bar shows while it is not 0. */
    public int viewMode;
    /** The archive's folder, where extracted folders go. */
    public String currentDir;
    /** 1 right after FolderCreateClickListener made a folder: the extraction goes into it. */
    public int actionType;
    /**
     * Name of the folder under currentDir that refreshList extracts into when actionType is 1.
     */
    public String newFolderName;
    public String extractName;
    /**
     * Archive opened in onCreate and unzipped by extract, taken from the extra "path".
     */
    public String zipPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        progressBar = findViewById(R.id.progress_bar);
        rvHeader = findViewById(R.id.rv_header);
        recyclerView = findViewById(R.id.recycler_view);
        llEmpty = findViewById(R.id.ll_empty);
        llBottomOption = findViewById(R.id.ll_bottom_option);
        loutToolbar = findViewById(R.id.lout_toolbar);
        loutSelected = findViewById(R.id.lout_selected);
        txtSelect = findViewById(R.id.txt_select);
        // The viewer offers no send, move, delete, copy, compress, more or favourite action, so
        // those views are hidden and only extract is shown.
        for (int id : new int[]{R.id.lout_send, R.id.lout_move, R.id.lout_delete, R.id.lout_copy, R.id.lout_compress,
                R.id.lout_more, R.id.iv_more, R.id.ll_favourite}) {
            findViewById(id).setVisibility(View.GONE);
        }
        findViewById(R.id.lout_extract).setVisibility(View.VISIBLE);
        for (int id : new int[]{R.id.iv_back, R.id.iv_close, R.id.ll_check_all, R.id.lout_extract}) {
            findViewById(id).setOnClickListener(this);
        }
        ((ImageView) findViewById(R.id.iv_uncheck)).setImageResource(R.drawable.ic_radio_btn_unseleted);
        ((ImageView) findViewById(R.id.iv_check_all)).setImageResource(R.drawable.ic_radio_btn_selected);
        rvHeader.setVisibility(View.VISIBLE);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so back cannot dismiss it while the worker thread is still unzipping.
        progressDialog.setCancelable(false);
        // The caller must pass the "path" extra: with it missing, new File(null) on the next line
        // throws a NullPointerException.
        zipPath = getIntent().getStringExtra("path");
        currentDir = new File(zipPath).getParent();
        ((TextView) findViewById(R.id.txt_header_title)).setText(new File(zipPath).getName());
        headerItems.add(zipPath);
        // try-with-resources closes the archive once the entries are read. A file that is not a
        // zip fails with an IOException (ZipException) and is handled below.
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                FileItem2 item = new FileItem2();
                // For the entry "docs/a.txt", name becomes "a.txt" while path keeps "docs/a.txt",
                // which is the name extract passes to ZipUtils.unzip.
                item.name = new File(entry.getName()).getName();
                item.path = entry.getName();
                // ZipEntry.getSize and getTime return -1 when the archive does not record the
                // value.
                item.size = entry.getSize();
                item.lastModified = entry.getTime();
                // Check boxes are shown from the start, because ticking is the only way rows are
                // used here.
                item.checkboxVisible = true;
                zipItems.add(item);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.error_msg_1), Toast.LENGTH_SHORT).show();
            // The viewer closes on an unreadable archive, and the return keeps refreshList from
            // running on a partial list.
            finish();
            return;
        }
        refreshList();
    }

    @Override
    public void onDestroy() {
        // The listeners are static and shared. Each one is cleared only if it still points to this
        // activity, so a newer viewer's listener is kept and a destroyed one is no longer
        // referenced.
        if (ZipHeaderListAdapter.headerClickListener instanceof ZipHeaderListener
                && ((ZipHeaderListener) ZipHeaderListAdapter.headerClickListener).activity == this) {
            ZipHeaderListAdapter.headerClickListener = null;
        }
        if (ZipStorageAdapter.itemClickListener instanceof ZipItemToggleListener
                && ((ZipItemToggleListener) ZipStorageAdapter.itemClickListener).activity == this) {
            ZipStorageAdapter.itemClickListener = null;
        }
        super.onDestroy();
    }

    /**
     * Shows the list again with the ticked count. Right after a folder was made for it, the
     * extraction into that folder starts.
     */
    public void refreshList() {
        // viewMode is recounted from scratch each time. For example, 2 of 5 rows ticked gives 2,
        // and the bottom bar shows while it is not 0.
        viewMode = 0;
        for (FileItem2 item : zipItems) {
            viewMode += item.selected ? 1 : 0;
        }
        new ZipFileLoadTask(this).run();
        if (actionType == 1) {
            // Reset before extract, so that a later refreshList does not start a second
            // extraction.
            actionType = 0;
            extract(new File(currentDir, newFolderName));
        }
    }

    /** showToolbar: the title bar; showSelection: the count bar and the bottom bar. */
    public void updateToolbarState(boolean showToolbar, boolean showSelection, int count) {
        loutToolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        loutSelected.setVisibility(showSelection ? View.VISIBLE : View.GONE);
        llBottomOption.setVisibility(showSelection ? View.VISIBLE : View.GONE);
        txtSelect.setText(count + getString(R.string.tag_space_selected));
    }

    /** Makes and returns a new folder in parent named "name (n)" with the first free n. */
    public File getUniqueFolder(String name, String parent) {
        File folder;
        int n = 1;
        do {
            // n++ tries 1 first. With "docs (1)" already present, the folder made is "docs (2)".
            // The result of mkdir is not checked.
            folder = new File(parent, name + " (" + n++ + ")");
        } while (folder.exists());
        folder.mkdir();
        return folder;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back || id == R.id.iv_close) {
            finish();
        } else if (id == R.id.ll_check_all) {
            // With 5 rows and 3 ticked, a tap ticks all 5; with all 5 ticked, it unticks them. An
            // empty list gives viewMode 0 == size 0, so all is false.
            boolean all = viewMode != zipItems.size();
            for (FileItem2 item : zipItems) {
                item.selected = all;
            }
            findViewById(R.id.iv_check_all).setVisibility(all ? View.VISIBLE : View.GONE);
            refreshList();
        } else if (id == R.id.lout_extract) {
            Dialog dialog = new Dialog(this, R.style.WideDialog);
            dialog.requestWindowFeature(1);
            // dialog_compress is reused: its hint, title and button text are switched to the
            // extract strings below.
            dialog.setContentView(R.layout.dialog_compress);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(Gravity.CENTER);
            AppCompatEditText nameField = dialog.findViewById(R.id.edt_file_name);
            nameField.setHint(R.string.extract_hint);
            ((TextView) dialog.findViewById(R.id.txt_title)).setText(R.string.extract);
            ((TextView) dialog.findViewById(R.id.txt_ok)).setText(R.string.extract);
            nameField.setText(FileNameUtils.removeExtension(new File(zipPath).getName()));
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
                // Surrounding spaces are trimmed. A blank name only shows the validation toast and
                // leaves the dialog open.
                String name = nameField.getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(this, getString(R.string.extract_validation), Toast.LENGTH_SHORT).show();
                } else if (new File(currentDir, name).exists()) {
                    new FolderCreateClickListener(this, dialog, name).onClick(v);
                } else {
                    new ExtractNameClickListener(this, name, dialog).onClick(v);
                }
            });
            dialog.show();
        }
    }

    /**
     * Extracts the ticked files (all when none is ticked) into target off the UI thread, then
     * returns target's path to the caller and closes.
     */
    public void extract(File target) {
        // The check keeps a second call from resetting the message of a dialog already shown.
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.enter_extract_name));
            progressDialog.show();
        }
        // The entry names are gathered on the UI thread before the worker starts, so a tick
        // changed later does not alter this extraction.
        ArrayList<String> names = new ArrayList<>();
        for (FileItem2 item : zipItems) {
            if (item.selected) {
                names.add(item.path);
            }
        }
        new Thread(() -> {
            ZipUtils.unzip(zipPath, target, names);
            // Posted from the worker thread once unzip returns, with the folder's path, for
            // whatever listens for ScanResult on the shared bus.
            EventBusHolder.getInstance().post(new ScanResult(target.getPath()));
            runOnUiThread(() -> {
                progressDialog.dismiss();
                // The toast is shown only when no activity waits for a result. A caller that
                // started this screen for a result gets the folder's path through setResult
                // instead.
                if (getCallingActivity() == null) {
                    Toast.makeText(this, getString(R.string.extract_success_msg), Toast.LENGTH_SHORT).show();
                }
                setResult(RESULT_OK, new Intent().putExtra("path", target.getPath()));
                finish();
            });
        }).start();
    }
}
