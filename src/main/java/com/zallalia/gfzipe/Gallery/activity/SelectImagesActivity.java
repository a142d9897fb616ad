/*
 * Lets the user pick images in a tabbed picker and copy them into a named album folder, with an
 * adaptive banner ad at the bottom. Selection lives in static state shared with the fragments:
 * CopyMoveState.selectedItems holds what will be copied, while SelectionPhotosFragment and
 * AlbumListFragment keep their own item lists, whose flags are reset on exit. Tapping the
 * add-to-album row records the storage root, marks a copy as pending and calls copySelectedFiles.
 * That method copies on a worker thread and hands the copied files to CreateAlbumTask on the UI
 * thread. Leaving always goes through an interstitial before the activity finishes.
 */
package com.zallalia.gfzipe.Gallery.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.gallery.ui.GalleryPagerAdapter;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import app.ads.AdManager;

import base.BaseActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zallalia.gfzipe.R;

import utils.CopyMoveState;
import utils.FileUtils;

import gallery.ui.AlbumListFragment;
import gallery.ui.SelectionPhotosFragment;

import helpers.AdRequestFactory;
import app.gallery.helpers.CreateAlbumTask;
import app.gallery.helpers.DisplayUtils;

import java.io.File;
import java.util.ArrayList;

import model.HeaderItem;
import model.MediaItem;

import util.FileNameUtils;

public class SelectImagesActivity extends BaseActivity {

    /**
     * Set so it cannot be dismissed; copySelectedFiles swaps its message to the copy title before
     * showing it.
     */
    public ProgressDialog progressDialog;
    public Toolbar toolbar;
    /**
     * folderName becomes the album subfolder name; storagePath is assigned on each add-to-album
     * tap and read by the copy thread, so copySelectedFiles relies on that tap having run first.
     */
    public String folderName = "", storagePath;

    public FrameLayout bannerContainer;
    public AdView adBanner;

    /**
     * Clears selection state in both lists and the copy list, then leaves through the
     * interstitial.
     */
    @Override
    public void onBackPressed() {

        try {

            // Photo-tab items lose both flags so the next visit starts with nothing ticked; any
            // non-null entry that is not a MediaItem is cast to HeaderItem, and any exception is
            // logged before moving on to the album list.
            for (int i = 0; i < SelectionPhotosFragment.selectedItems.size(); i++) {
                if (SelectionPhotosFragment.selectedItems.get(i) != null) {
                    if (SelectionPhotosFragment.selectedItems.get(i) instanceof MediaItem) {
                        ((MediaItem) SelectionPhotosFragment.selectedItems.get(i)).selected = false;
                        ((MediaItem) SelectionPhotosFragment.selectedItems.get(i)).selectable = false;
                    } else {
                        ((HeaderItem) SelectionPhotosFragment.selectedItems.get(i)).selected = false;
                        ((HeaderItem) SelectionPhotosFragment.selectedItems.get(i)).selectable = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Album-list entries end up selected but not selectable, the reverse of the photo tab for
        // the selected flag.
        for (int i = 0; i < AlbumListFragment.displayItems.size(); i++) {
            if (AlbumListFragment.displayItems.get(i) != null) {
                if (AlbumListFragment.displayItems.get(i) instanceof MediaItem) {
                    ((MediaItem) AlbumListFragment.displayItems.get(i)).selected = true;
                    ((MediaItem) AlbumListFragment.displayItems.get(i)).selectable = false;
                } else {
                    ((HeaderItem) AlbumListFragment.displayItems.get(i)).selected = true;
                    ((HeaderItem) AlbumListFragment.displayItems.get(i)).selectable = false;
                }
            }
        }
        // A fresh empty list, so nothing stays queued for copying after this screen closes.
        CopyMoveState.selectedItems = new ArrayList<>();

        // finish() runs only from the ad manager's callback, so the activity stays open until the
        // interstitial flow reports it is done.
        AdManager.showSecondInterstitial(this, new AdManager.Callback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public RelativeLayout addToAlbumLayout;
    /**
     * Static, so it holds the view of the most recently created instance of this activity.
     */
    public static AppCompatTextView selectCountText;
    public ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_images);

        AppBarLayout appbar = findViewById(R.id.appbar_layout);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.sliding_tabs);
        toolbar = findViewById(R.id.toolbar);
        closeButton = findViewById(R.id.iv_close);
        selectCountText = findViewById(R.id.txt_select);
        TextView addToAlbum = findViewById(R.id.add_to_album);
        addToAlbumLayout = findViewById(R.id.ll_add_to_album);

        setSupportActionBar(toolbar);

        // The dialog starts with the delete title and cannot be cancelled by back or outside touch
        // while a copy runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.delete_file_title));
        progressDialog.setCanceledOnTouchOutside(false);

        GalleryPagerAdapter adapter = new GalleryPagerAdapter(getSupportFragmentManager(), this, 2);
        viewPager.setAdapter(adapter);
        // The page listener moves the tab indicator on swipes, and the tab listener below moves
        // the pager on taps, keeping the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Each visit starts with an empty copy list, which the add-to-album handler checks before
        // copying.
        CopyMoveState.selectedItems = new ArrayList<>();

        selectCountText.setText("0 Selected");

        FileNameUtils.getStoragePath(this, true);

        Intent intent = getIntent();

        if (intent != null) {
            // Falls back to "abc" when the intent has no extras or no "folder" key.
            folderName = intent.getExtras() != null ? intent.getExtras().getString("folder", "abc") : "abc";
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {

                // Bound to the looper of the thread running the listener, so the reset below runs
                // on that same thread.
                Handler handler = new Handler(Looper.myLooper());

                handler.postDelayed(new Runnable() {
                    public void run() {

                        // Only leaving tab 0 resets the photo selection, 500 ms later; the static
                        // selectionCallback must be set by then.
                        if (tab.getPosition() == 0)
                            SelectionPhotosFragment.selectionCallback.onReset();
                    }
                }, 500);

            }
        });

        // Keeps one neighbouring page alive, so its fragment is not recreated when switching to
        // the adjacent tab.
        viewPager.setOffscreenPageLimit(1);

        addToAlbumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Root of external storage; the copy thread builds app_name/folderName beneath it.
                storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();

                // Set before the size check, so the flag stays true even when nothing is selected
                // and no copy starts.
                CopyMoveState.copyPending = true;

                // A null or empty selection does nothing.
                if (CopyMoveState.selectedItems != null && CopyMoveState.selectedItems.size() != 0)
                    copySelectedFiles();

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        bannerContainer = findViewById(R.id.banner_container);

        adBanner = new AdView(this);

        SharedPreferences sharedPref = getSharedPreferences("USER PREFS", MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefedit = sharedPref.edit();
        // The ad unit id comes from the "USER PREFS" store under "admbannerid", with a fixed
        // fallback when the key is absent.
        adBanner.setAdUnitId(sharedPref.getString("admbannerid", "ca"));
        bannerContainer.addView(adBanner);

        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = DisplayUtils.getDisplayMetrics(display);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the width to dp for the adaptive size; e.g. 1080 px at density 2.625 gives
        // 411.43, truncated to 411.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize;
        // The SDK picks the banner height for this width and the current orientation.
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        AdRequest.Builder adRequest = AdRequestFactory.createBuilder(adBanner, adSize);

        AdRequest adRequest1 = adRequest.build();
        // Start loading the ad.
        adBanner.loadAd(adRequest1);

    }

    /**
     * Suffix counter read and advanced by createUniqueFile; the folder-copy path resets it to 1
     * before each search.
     */
    public int duplicateIndex = 1;

    /**
     * Returns path/name(n) for the first n, starting at duplicateIndex, whose file does not exist,
     * recursing and advancing duplicateIndex on each hit; e.g. with "Trip(1)" and "Trip(2)"
     * present and the index at 1, it returns "Trip(3)" and leaves the index at 3. The file itself
     * is not created.
     */
    public final File createUniqueFile(String name, String path) {
        File file = new File(path + File.separator + name + "(" + duplicateIndex + ")");

        if (file.exists()) {
            duplicateIndex += 1;
            return createUniqueFile(name, path);
        } else {
            return file;
        }
    }

    /**
     * Runs only while copyPending is set: shows the dialog, then on a new thread copies every
     * selected item into storagePath/app_name/folderName, renaming on name clashes, and posts
     * CreateAlbumTask with the copied targets to the UI thread.
     */
    public void copySelectedFiles() {
        if (CopyMoveState.copyPending) {
            if (progressDialog != null) {
                progressDialog.setMessage(getString(R.string.copy_file_title));
                progressDialog.show();
            }
            // Captured so the worker's Runnable can pass the activity to FileUtils.copyFile.
            final Activity activity = this;
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    File album = new File(storagePath + File.separator + getResources().getString(R.string.app_name));

                    // mkdir makes one level only, so the app folder has to exist before the album
                    // subfolder below can be made.
                    if (!album.exists()) {
                        album.mkdir();
                    }

                    File album1 = new File(album.getAbsolutePath() + File.separator + folderName);
                    if (!album1.exists()) {
                        album1.mkdir();
                    }

                    // A target is added only after its copy call returns without throwing.
                    final ArrayList<File> pastedFiles = new ArrayList<>();
                    for (int i = 0; i < CopyMoveState.selectedItems.size(); i++) {

                        File source = new File(CopyMoveState.selectedItems.get(i).path);
                        File target = null;

                        try {

                            // Folders and files differ only in how a clashing name is renamed.
                            if (source.isDirectory()) {

                                target = new File(album1.getPath() + File.separator + source.getName());

                                if (!target.exists()) {
                                    FileUtils.copyFile(source, target, activity);
                                    pastedFiles.add(target);
                                } else {
                                    // Numbering restarts at (1) for every clashing folder, e.g. an
                                    // existing "Trip" is copied as "Trip(1)" or the next free
                                    // number.
                                    duplicateIndex = 1;
                                    target = createUniqueFile(source.getName(), album1.getPath());
                                    FileUtils.copyFile(source, target, activity);
                                    pastedFiles.add(target);
                                }

                            } else {

                                target = new File(album1.getPath() + File.separator + source.getName());

                                if (!target.exists()) {
                                    FileUtils.copyFile(source, target, activity);
                                    pastedFiles.add(target);
                                } else {

                                    // "IMG.jpg" has dot 3, giving "IMG" and ".jpg" and so
                                    // "IMG_<millis>.jpg"; a name like ".nomedia" has dot 0, so it
                                    // keeps the whole name with no extension.
                                    int dot = source.getName().lastIndexOf('.');
                                    String namee = dot > 0 ? source.getName().substring(0, dot) : source.getName();
                                    String extt = dot > 0 ? source.getName().substring(dot) : "";

                                    target = new File(album1.getPath() + File.separator + namee + "_" + System.currentTimeMillis() + extt);

                                    FileUtils.copyFile(source, target, activity);
                                    pastedFiles.add(target);
                                }
                            }
                        } catch (Exception e) {
                            // A failing item is logged and skipped; the loop goes on with the
                            // rest.
                            e.printStackTrace();
                        }
                    }

                    // Posted once after the loop, even when no file was copied.
                    runOnUiThread(new CreateAlbumTask(SelectImagesActivity.this, pastedFiles));
                }
            });

            thread.start();
        }
    }

    ///  admob

    @Override
    public void onPause() {
        // The banner is paused before super here, resumed after super in onResume and destroyed
        // before super in onDestroy.
        if (adBanner != null) {
            adBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adBanner != null) {
            adBanner.resume();
        }

    }

    @Override
    public void onDestroy() {
        if (adBanner != null) {
            adBanner.destroy();
        }
        super.onDestroy();
    }

}
