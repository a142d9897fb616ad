/*
 * Shows one image, lets the user pick a filter from a horizontal list and writes the result as a
 * JPEG to the output path given by the caller. onCreate loads the image as a Bitmap into a
 * FilterImageTarget and hands this activity to the adapter's listener and to each button listener,
 * so its public fields (bitmaps, progress dialog, lifecycleHelper) are open to those objects.
 * onSaveClick writes filteredBitmap and returns the file's absolute path under key_crop_path;
 * backing out returns RESULT_CANCELED after an interstitial. A banner ad is set up as on the
 * editing hub.
 */
package com.zallalia.gfzipe.edit;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zallalia.gfzipe.R;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.RequestBuilder;

import base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import helpers.AdRequestFactory;
import app.gallery.helpers.DisplayUtils;

import app.editor.FilterAdapter;

import app.ads.AdManager;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;

import app.editor2.FilterFirstClickListener;
import app.editor2.FilterSecondClickListener;
import app.editor2.FilterImageTarget;
import app.editor2.FilterActivityHost;
import app.editor2.FilterCloseClickListener;

public class FilterActivity extends BaseActivity {
    public ImageView closeButton;
    public ImageView filterImage;
    public ImageView saveButton;

    /**
     * Of these three bitmaps, onSaveClick reads only filteredBitmap and onDestroy recycles only
     * cachedBitmap; none of them is assigned in this class.
     */
    public Bitmap cachedBitmap;
    public Bitmap savedBitmap;
    public Bitmap filteredBitmap;

    /**
     * Built in onCreate as non-cancelable, so the back key cannot dismiss it; this class itself
     * never shows or hides it.
     */
    public ProgressDialog progressDialog;

    /**
     * Cleared in onPause and disposed in onDestroy: clear() disposes the current subscriptions but
     * keeps the container usable after a resume, while dispose() also disposes anything added
     * later.
     */
    public CompositeDisposable lifecycleHelper = new CompositeDisposable();

    public FilterAdapter filterAdapter;
    public RecyclerView filterRecycler;

    public String imagePath;
    public String outputPath;
    public AdView advertBannerView;
    public FrameLayout bannerContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //不等于 8.0
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_filter);
        AdManager.showInterstitial(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FilterActivity.this.getWindow()
                    .setStatusBarColor(FilterActivity.this.getResources().getColor(R.color.black, FilterActivity.this.getTheme()));
            FilterActivity.this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
        } else {
            FilterActivity.this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            FilterActivity.this.getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }

        imagePath = getIntent().getStringExtra(getString(R.string.key_image_path));
        outputPath = getIntent().getStringExtra(getString(R.string.key_output_path));

        filterImage = findViewById(R.id.img_filter);
        closeButton = findViewById(R.id.img_close);
        saveButton = findViewById(R.id.img_save);
        filterRecycler = findViewById(R.id.filter_recycler);

        // Loaded as a Bitmap rather than into the view, with both caches skipped so a file
        // rewritten at the same path is decoded fresh; the decoded result goes to the
        // FilterImageTarget built around this activity.
        RequestBuilder requestBuilder = Glide.with(this)
                .asBitmap()
                .load(imagePath)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
        requestBuilder.into(new FilterImageTarget(this));

        Context aContext = getApplicationContext();
        // The adapter gets the application context, so it holds no reference to this activity
        // through its context.
        final FilterAdapter fiAdapter = new FilterAdapter(aContext);
        filterAdapter = fiAdapter;

        final RecyclerView reView = filterRecycler;
        Context bContext = getApplicationContext();
        // Filter thumbnails scroll horizontally in normal order, not reversed.
        final LinearLayoutManager lManager = new LinearLayoutManager(bContext, RecyclerView.HORIZONTAL, false);
        reView.setLayoutManager(lManager);

        final RecyclerView recView = filterRecycler;
        final FilterAdapter aAdapter = filterAdapter;
        recView.setAdapter(aAdapter);

        Context cContext = this;
        ProgressDialog pDialog = new ProgressDialog(cContext);
        progressDialog = pDialog;
        final ProgressDialog progDialog = progressDialog;
        progDialog.setCancelable(false);
        final String dMessage = getString(R.string.key_filtering);
        progDialog.setMessage(dMessage);

        final ImageView featherView = filterImage;
        final FilterFirstClickListener fFilterFirstClickListener = new FilterFirstClickListener(this);
        featherView.setOnClickListener(fFilterFirstClickListener);

        final ImageView saveView = saveButton;
        final FilterSecondClickListener fFilterSecondClickListener = new FilterSecondClickListener(this);
        saveView.setOnClickListener(fFilterSecondClickListener);

        final FilterAdapter ffAdapter = filterAdapter;
        final FilterActivityHost lFilterActivityHost = new FilterActivityHost(this);
        // Filter selections from the list reach this activity through the adapter's filterListener
        // field, set here to a host object wrapping it.
        ffAdapter.filterListener = lFilterActivityHost;

        final ImageView closeView = closeButton;
        final FilterCloseClickListener lCompressMediaScanListener = new FilterCloseClickListener(this);
        // Close, save and image taps are each handled by a separate listener object that receives
        // this activity rather than by the handlers declared below.
        closeView.setOnClickListener(lCompressMediaScanListener);

        //BannerView
        final FrameLayout bFrameLayout = (FrameLayout)findViewById(R.id.banner_container);
        bannerContainer = (FrameLayout)bFrameLayout;

        Context a2Context = this;
        AdView adView = new AdView(a2Context);
        advertBannerView = adView;

        SharedPreferences Pref = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);

        SharedPreferences.Editor prefEditor = Pref.edit();
        // Uses the same USER PREFS key and default as the editing hub, so both screens show the
        // same ad unit.
        advertBannerView.setAdUnitId(Pref.getString("admbannerid", "ca"));


        FrameLayout contFrameLayout = bannerContainer;
        contFrameLayout.addView(advertBannerView);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = DisplayUtils.getDisplayMetrics(display);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width to dp for the adaptive banner, for example 720 px at density
        // 2.0 gives 360.
        int adWidth = (int)(widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        AdRequest.Builder builder = AdRequestFactory.createBuilder(advertBannerView, adSize);
        AdRequest adRequest = builder.build();
        advertBannerView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // The isRecycled check keeps the bitmap from being recycled a second time if something
        // else already released it.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
        }
        lifecycleHelper.dispose();
        if (advertBannerView != null) {
            advertBannerView.destroy();
        }
        super.onDestroy();
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 保存
     *
     * @param view
     */
    public void onSaveClick(View view) {
        try {
            File file = new File(outputPath);
            // Any earlier file at outputPath is removed first, so the saved filter result replaces
            // a previous edit at that path.
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                // Written as JPEG at quality 100. If filteredBitmap is still null or the write fails,
                // the catch below logs it and shows a message. No result is set and the screen
                // stays open.
                filteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            }
            Intent intent = new Intent();
            // The absolute path goes back under key_crop_path, which the editing hub reads to
            // reload its preview and to use as input for the next tool.
            intent.putExtra(getString(R.string.key_crop_path), file.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.save_error_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 点击关闭
     *
     * @param view
     */
    public void onCloseClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The cancelled result is set before the interstitial so it is already in place when the
        // callback finally calls finish().
        setResult(RESULT_CANCELED);
        AdManager.showSecondInterstitial(this, new AdManager.Callback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        // Subscriptions are dropped while paused, but the container stays reusable because clear()
        // is used here rather than dispose().
        lifecycleHelper.clear();
        if (advertBannerView != null) {
            advertBannerView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume any paused ad.
        if (advertBannerView != null) {
            advertBannerView.resume();
        }
    }

}
