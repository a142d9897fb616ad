/*
 * Turns a scan result into changes to the activity's APK list. When the result carries files and
 * its type is not 3, each non-empty archive that the package manager can parse becomes an ApkFile
 * with an icon. The new entries are added to the front of the list, the list is re-sorted by the
 * saved sort type, and the adapter and empty-state views are refreshed. Then, if the result also
 * carries paths, matching entries are removed and the views are refreshed again. Both parts can
 * run in the same call.
 */
package app.listeners;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ApkActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import callback.Callback;
import utils.PreferenceUtils;
import models.ApkFile;
import events.ScanResult;

public class ApkScanCallback implements Callback {
    /**
     * Owner of the list, adapter, views and sort helpers that every step below reads or changes.
     */
    public final ApkActivity activity;

    public ApkScanCallback(ApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        ScanResult scanResult = (ScanResult) obj;
        ArrayList<File> foundFiles = scanResult.files;
        // The add branch needs a non-empty file list and a type other than 3; otherwise control
        // goes straight to the removal part below.
        if (foundFiles != null && foundFiles.size() != 0 && scanResult.type != 3) {
            this.activity.showProgress(false);
            new ArrayList();
            ArrayList files = scanResult.files;

            if (files == null) {
                files = new ArrayList();
            }
            // The pattern comes from a string resource and is built once, then reused for every
            // file in the loop.
            SimpleDateFormat format = new SimpleDateFormat(this.activity.getResources().getString(R.string.key_date_formate6));
            for (int index = 0; index < files.size(); index++) {
                File file = (File) files.get(index);
                PackageManager packageManager = this.activity.getPackageManager();
                // Files whose short formatted size equals the zero-byte resource text are skipped,
                // so empty archives never reach the list.
                if (!Formatter.formatShortFileSize(this.activity, file.length()).equalsIgnoreCase(this.activity.getString(R.string.zero_byte))) {
                    ApkFile apkFile = new ApkFile();
                    apkFile.name = file.getName();
                    apkFile.path = file.getPath();
                    apkFile.selected = false;
                    apkFile.checkboxVisible = false;
                    apkFile.size = file.length();

                    try {
                        // Formatting the modification time and parsing it back drops any precision
                        // the pattern does not hold; if parsing fails, the date stays unset.
                        apkFile.date = format.parse(format.format(file.lastModified()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Reads the package data from the archive file itself with no extra flags.
                    PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(file.getPath(), 0);
                    // Archives that cannot be parsed have no package info
                    if (packageArchiveInfo == null) {
                        // Skipping here means an archive the package manager cannot read is never
                        // added, even though its ApkFile was already built.
                        continue;
                    }
                    String packageName = packageArchiveInfo.packageName;
                    try {
                        // Uses the icon of an installed app with the same package name first.
                        apkFile.icon = this.activity.getPackageManager().getApplicationIcon(packageArchiveInfo.packageName);
                    } catch (PackageManager.NameNotFoundException exception) {
                        exception.printStackTrace();
                        // If no such app is installed, the source paths are pointed at the archive
                        // so the icon can be loaded from the file itself.
                        packageArchiveInfo.applicationInfo.sourceDir = file.getPath();
                        packageArchiveInfo.applicationInfo.publicSourceDir = file.getPath();
                        apkFile.icon = packageArchiveInfo.applicationInfo.loadIcon(packageManager);
                    }
                    // Entries are inserted at index 0 and the list is never cleared here, so
                    // results from earlier calls stay in the list.
                    this.activity.apkList.add(0, apkFile);
                }
            }
            ArrayList<ApkFile> apkList = this.activity.apkList;
            if (apkList != null && apkList.size() != 0) {
                // Sort type 1 and any unknown value both sort by name ascending; 2 to 6 choose the
                // other sorts.
                int sortType = PreferenceUtils.getSortType(this.activity);
                if (sortType != 1) {
                    if (sortType == 2) {
                        this.activity.sortByNameDesc();
                    } else if (sortType == 3) {
                        this.activity.sortByDateAsc();
                    } else if (sortType == 4) {
                        this.activity.sortByDateDesc();
                    } else if (sortType == 5) {
                        this.activity.sortBySize(true);
                    } else if (sortType == 6) {
                        this.activity.sortBySize(false);
                    } else {
                        this.activity.sortByNameAsc();
                    }
                } else {
                    this.activity.sortByNameAsc();
                }
            }
            ApkActivity apkActivity = this.activity;
            RecyclerView.Adapter adapter = apkActivity.adapter;
            // A missing adapter is created instead of notified, so the first result sets up the
            // list view.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                apkActivity.initAdapter();
            }
            // The list is shown only when it has entries; otherwise the empty layout replaces it.
            if (this.activity.apkList == null || this.activity.apkList.size() == 0) {
                this.activity.recyclerView.setVisibility(View.GONE);
                this.activity.llEmpty.setVisibility(View.VISIBLE);
            } else {
                this.activity.recyclerView.setVisibility(View.VISIBLE);
                this.activity.llEmpty.setVisibility(View.GONE);
            }
        }
        ArrayList removedPaths = scanResult.paths;
        // Without removed paths, the call ends after the add branch.
        if (removedPaths == null || removedPaths.size() == 0) return;
        new ArrayList();
        ArrayList<String> deletedList = scanResult.paths;
        if (deletedList == null) deletedList = new ArrayList();

        ApkActivity apkActivity = this.activity;
        ArrayList<ApkFile> filesList = apkActivity.apkList;
        if (filesList == null || filesList.size() == 0) return;

        // For each removed path, only the first entry whose path matches, ignoring case, is
        // removed; the break stops the inner scan. For example, if one path matches two entries,
        // one of them stays.
        for (int i = 0; i < deletedList.size(); i++) {
            for (int j = 0; j < apkActivity.apkList.size(); j++) {
                if (apkActivity.apkList.get(j) != null && apkActivity.apkList.get(j).path.equalsIgnoreCase((String) deletedList.get(i))) {
                    apkActivity.apkList.remove(j);
                    break;
                }
            }
        }
        // The same adapter and visibility refresh as above, now run on the shortened list.
        RecyclerView.Adapter adapter = apkActivity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            apkActivity.initAdapter();
        }
        if (apkActivity.apkList == null || apkActivity.apkList.size() == 0) {
            apkActivity.recyclerView.setVisibility(View.GONE);
            apkActivity.llEmpty.setVisibility(View.VISIBLE);
        } else {
            apkActivity.recyclerView.setVisibility(View.VISIBLE);
            apkActivity.llEmpty.setVisibility(View.GONE);
        }
    }
}
