/*
 * Runs the gallery home screen. A ViewPager holds an albums page and a photos page and is kept in
 * step with a tab bar. There is also a sort and filter sheet for the photos page and a bottom bar
 * that shares or deletes the photos ticked there. The static frameLayout is shared with the tab
 * fragments, and back handling reads its visibility to tell whether a tab's selection is open.
 * Sharing and deleting both act on pageHolder.photoFragment, so the pager adapter must be set
 * before either button is used.
 */
package com.zallalia.gfzipe.Gallery.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.zallalia.gfzipe.Gallery.utils.MyTabLayout;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.service.ImageDataService;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdManager;
import app.gallery.helpers.DialogWindowUtils;
import app.gallery.helpers.DialogViewUtils;
import app.gallery.helpers.GalleryClickListener0;
import app.gallery.helpers.GalleryClickListener1;
import app.gallery.ui.MainPagerAdapter;
import base.BaseActivity;
import gallery.ui.AlbumsFragment;
import gallery.ui.ConfirmDeleteClickListener;
import gallery.ui.DismissClickListener2;
import gallery.ui.PhotoGalleryFragment;
import model.MediaItem;
import sort.ExpandSheetTask;
import sort.SortFilterSheet;

/**
 * The gallery home: an Albums tab and a Photos tab, the sort/filter sheet of the Photos tab, and
 * the bottom bar (send, delete) for the photos selected there.
 */
public class GalleryMainActivity2 extends BaseActivity {
    /** The toolbar and tabs; hidden while a tab shows its own selection header. */
    public static FrameLayout frameLayout;
    public LinearLayout bottomOptionLayout;
    public ViewPager viewPager;
    public MyTabLayout tabLayout;
    /**
     * Gives access to the photos page fragment, which the share and delete actions read from.
     */
    public MainPagerAdapter pageHolder;
    public SortFilterSheet sortSheet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_main);
        // Home starts the scan; a gallery reopened without Home starts it here.
        if (!ImageDataService.dataLoaded) {
            startService(new Intent(this, ImageDataService.class));
        }
        frameLayout = findViewById(R.id.frameLayout);
        bottomOptionLayout = findViewById(R.id.ll_bottom_option);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.setupDividers(this);
        pageHolder = new MainPagerAdapter(getSupportFragmentManager(), this, 2, new PhotosCallback(this));
        viewPager.setAdapter(pageHolder);
        // An offscreen limit of one keeps the neighbouring page alive, so with these two pages
        // both fragments stay created while the user switches between them.
        viewPager.setOffscreenPageLimit(1);
        // The two listeners sync both ways: swiping moves the tab indicator, and tapping a tab
        // moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        sortSheet = new SortFilterSheet(this);
        sortSheet.callback = new SortSheetCallback(this);
        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only while it still holds this activity's view. A newer
        // instance that already replaced it keeps its own, and the destroyed activity is not held
        // through the static.
        if (frameLayout != null && frameLayout.getContext() == this) {
            frameLayout = null;
        }
        super.onDestroy();
    }

    public void setClickListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new GalleryClickListener0(this));
        findViewById(R.id.txt_sort).setOnClickListener(new GalleryClickListener1(this));
        findViewById(R.id.lout_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClicked();
            }
        });
        findViewById(R.id.lout_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new delete dialog is built on each tap. Cancel and OK both receive the photos
                // page fragment and this dialog.
                Dialog dialog = new Dialog(GalleryMainActivity2.this, R.style.WideDialog);
                DialogViewUtils.showAndFindView(0, DialogWindowUtils.configureDialog(dialog, 1, true, R.layout.dialog_delete, true), dialog, 17, R.id.btn_cancel)
                        .setOnClickListener(new DismissClickListener2(pageHolder.photoFragment, dialog));
                dialog.findViewById(R.id.btn_ok).setOnClickListener(new ConfirmDeleteClickListener(pageHolder.photoFragment, dialog));
            }
        });
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    /** Opens the Photos tab's sort/filter sheet over a dimmed screen. */
    public void onSortClick(View view) {
        // The dim overlay shows at once, and ExpandSheetTask runs 100 ms later on this thread's
        // looper.
        sortSheet.overlay.setVisibility(View.VISIBLE);
        new Handler(Looper.myLooper()).postDelayed(new ExpandSheetTask(sortSheet), 100);
    }

    /** Shares the photos and videos ticked in the Photos tab in one chooser. */
    public void onShareClicked() {
        ArrayList<Uri> uris = new ArrayList<>();
        // Only ticked MediaItem entries are shared; entries of any other type in items are
        // skipped.
        for (Object item : pageHolder.photoFragment.items) {
            if (item instanceof MediaItem && ((MediaItem) item).selected) {
                // The authority is the package name plus ".provider". It must match the app's
                // declared FileProvider, or getUriForFile throws.
                uris.add(FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(((MediaItem) item).path)));
            }
        }
        // The chooser opens even when nothing is ticked, with an empty stream list. Read
        // permission is granted so the receiving app can open each content URI.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(getString(R.string.allType));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * Back closes the sort sheet first, then leaves a tab's selection, and only then the gallery.
     */
    @Override
    public void onBackPressed() {
        // Any sheet state other than hidden, including collapsed or dragging, counts as open.
        if (sortSheet.sheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            sortSheet.hideSheet();
        } else if (frameLayout.getVisibility() != View.VISIBLE) {
            // Index 1 is the photos page, which handles back through its static listener. On any
            // other page, every AlbumsFragment that the fragment manager holds clears its
            // selection bar.
            if (viewPager.getCurrentItem() == 1) {
                PhotoGalleryFragment.backPressListener.onBackPressed();
            } else {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof AlbumsFragment) {
                        ((AlbumsFragment) fragment).hideSelectionBar();
                    }
                }
            }
        } else {
            // finish() is called from the ad callback and not here, so leaving waits until the
            // second interstitial reports that it is done.
            AdManager.showSecondInterstitial(this, new AdManager.Callback() {
                @Override
                public void onFinished() {
                    finish();
                }
            });
        }
    }

    /** The Photos tab's way to the bottom bar. */
    public static class PhotosCallback implements PhotoGalleryFragment.Callback {
        public final GalleryMainActivity2 activity;

        public PhotosCallback(GalleryMainActivity2 activity) {
            this.activity = activity;
        }
    }

    /** The sort sheet's way to the Photos tab. */
    public static class SortSheetCallback implements SortFilterSheet.GalleryHost {
        public final GalleryMainActivity2 mainActivity;

        public SortSheetCallback(GalleryMainActivity2 mainActivity) {
            this.mainActivity = mainActivity;
        }
    }
}
