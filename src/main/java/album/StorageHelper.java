/*
 * Moves the files queued in CopyMoveState.filesToMove into a target folder on a background thread,
 * then reports back on the UI thread. A progress dialog covers the work, and each file keeps its
 * name unless that name is already taken. Afterwards the queue is reset, a toast is shown, and the
 * moved files with their former paths are posted on the event bus.
 */
package album;

import android.app.Activity;
import android.widget.Toast;

import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;

import java.io.File;
import java.util.ArrayList;

import base.BaseActivity;
import events.ScanResult;
import utils.CopyMoveState;
import utils.EventBusHolder;
import utils.FileUtils;

/**
 * The album screen's move: CopyMoveState.filesToMove go into the picked album folder on a worker
 * thread; a name already there gets a time stamp. The moved files and their old paths go out as a
 * ScanResult of type 2.
 */
public class StorageHelper {
    public final HiddenCollection collection;

    public StorageHelper(HiddenCollection collection) {
        this.collection = collection;
    }

    public void openFolder(final Activity activity, final String targetFolder, boolean fromSheet, BaseActivity host) {
        if (collection.progressDialog != null && !collection.progressDialog.isShowing()) {
            collection.progressDialog.setMessage("Move file");
            collection.progressDialog.show();
        }
        // Snapshot of the shared queue, so the worker iterates a list that no other code changes
        // while it runs.
        final ArrayList<File> sources = new ArrayList<>(CopyMoveState.filesToMove);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<File> moved = new ArrayList<>();
                final ArrayList<String> oldPaths = new ArrayList<>();
                for (File source : sources) {
                    File target = new File(targetFolder, source.getName());
                    // A file already in the target folder is skipped and not reported.
                    if (target.getPath().equals(source.getPath())) {
                        continue;
                    }
                    // The stamp goes before the last dot: "a.jpg" becomes "a_<millis>.jpg", and
                    // "notes" with no dot becomes "notes_<millis>".
                    if (target.exists()) {
                        String name = source.getName();
                        int dot = name.lastIndexOf('.');
                        target = new File(targetFolder, (dot < 0 ? name : name.substring(0, dot)) + "_"
                                + System.currentTimeMillis() + (dot < 0 ? "" : name.substring(dot)));
                    }
                    // Only successful moves are recorded, which keeps moved and oldPaths
                    // index-aligned.
                    if (FileUtils.moveFile(source, target, activity)) {
                        moved.add(target);
                        oldPaths.add(source.getPath());
                    }
                }
                // The dialog, toast and event go through the UI thread because the loop ran off
                // it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (collection.progressDialog != null && collection.progressDialog.isShowing()) {
                            collection.progressDialog.dismiss();
                        }
                        CopyMoveState.filesToMove = new ArrayList<>();
                        Toast.makeText(activity, "Move file successfully", Toast.LENGTH_SHORT).show();
                        EventBusHolder.getInstance().post(new ScanResult(moved, 2, oldPaths));
                    }
                });
            }
        }).start();
    }
}
