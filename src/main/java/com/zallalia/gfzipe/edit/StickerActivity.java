/*
 * Lets the user place stickers over an image and saves the result as a JPEG. onCreate reads the
 * input and output paths from the launching intent, loads the image with Glide, wires two
 * horizontal sticker lists, the close and save buttons and an adaptive banner ad. onExportClick
 * renders on a computation thread, writes the file on the main thread and returns its path as the
 * activity result. Back handling either returns from the second list to the first, or sets a
 * cancelled result and finishes after an interstitial. Export subscriptions share one
 * CompositeDisposable, which is cleared on pause and disposed on destroy, so a pause during an
 * export cancels it.
 */
package com.zallalia.gfzipe.edit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.editor.StickerAdapter;
import app.editor.StickerTypeAdapter;
import app.editor2.StickerExportTask;
import app.editor2.StickerImageTarget;
import app.editor2.StickerOneClickListener;
import app.editor2.StickerSixClickListener;
import app.editor2.StickerTouchListener;
import helpers.AdRequestFactory;
import app.gallery.helpers.DisplayUtils;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.edit.imagezoom.ImageViewTouch;
import com.zallalia.gfzipe.edit.imagezoom.TouchImageBase;
import com.zallalia.gfzipe.edit.imagezoom.utils.StickerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import base.BaseActivity;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;

public class StickerActivity extends BaseActivity {

    /**
     * Base image handed to StickerExportTask on export; no line in this class assigns it, while
     * the Glide target built in onCreate is given the whole activity.
     */
    public Bitmap bitmap;
    /**
     * Both are read from intent extras keyed by string resources; any file already at outputPath
     * is replaced on save.
     */
    public String imagePath, outputPath;
    public ImageView closeButton;
    public ImageViewTouch stickerImage;
    public ImageView saveButton;
    /**
     * stickersList is filled by a StickerTypeAdapter and stickerTypeList by a StickerAdapter; only
     * one of the two is visible when onBackClick switches between them.
     */
    public RecyclerView stickersList, stickerTypeList;
    /**
     * Adapter of stickerTypeList, kept as a field so other classes given this activity can reach
     * it.
     */
    public StickerAdapter typeAdapter;
    public static final int DEFAULT_FLAG = 0;
    public ProgressDialog progressDialog;
    /**
     * Created in the constructor so the field is set before any lifecycle callback or export uses
     * it.
     */
    public CompositeDisposable disposables;
    public StickerView stickerView;
    public TextView themeNameText;
    public FrameLayout bannerContainer;
    public AdView adView;

    public StickerActivity() {
        this.disposables = new CompositeDisposable();
    }

    /**
     * The view argument is not read. doOnSubscribe runs on the calling thread, the main thread for
     * a click, so the dialog is shown there. doFinally then dismisses it after success, error or
     * disposal, which includes the clear in onPause.
     */
    public void onExportClick(final View view) {
        // Render the stickers off the main thread, then save the result to the output path.
        this.disposables.add(Single.fromCallable(new StickerExportTask(this, this.bitmap)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                try {
                    StickerActivity.this.progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                try {
                    StickerActivity.this.progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                StickerActivity activity = StickerActivity.this;
                Bitmap result = (Bitmap) obj;
                if (result != null) {
                    StickerView stickerView1 = activity.stickerView;
                    try {
                        File outputImageFile = new File(activity.outputPath);
                        // Any earlier file at the output path is deleted before the new image is
                        // written to it.
                        if (outputImageFile.exists()) {
                            outputImageFile.delete();
                        }
                        FileOutputStream fos = new FileOutputStream(outputImageFile);
                        // JPEG at quality 100 has no alpha channel, so transparent pixels in the
                        // rendered bitmap are not kept.
                        result.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        // The overlay is emptied once the file is written, so a failed save keeps
                        // the stickers.
                        stickerView1.stickers.clear();
                        stickerView1.invalidate();
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(activity.getString(R.string.key_crop_path), outputImageFile.getAbsolutePath());
                        // RESULT_OK is set only after the file has been written and closed. Any
                        // exception on the way keeps the activity open with no result set and shows
                        // the save error message.
                        activity.setResult(RESULT_OK, resultIntent);
                        activity.finish();
                    } catch (Exception ignored) {
                        Toast.makeText(activity, R.string.save_error_msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Consumer() {
            // Receives any exception thrown by StickerExportTask while rendering, and shows the
            // same save error message as a failed write.
            @Override
            public final void accept(Object obj) {
                // The application context is used for the toast, so showing it does not depend on
                // the activity window.
                Activity activity = StickerActivity.this;
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.save_error_msg), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Value 1 is SCREEN_ORIENTATION_PORTRAIT; the lock is requested on every API level except
        // 26.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(1);
        }
        setContentView(R.layout.activity_sticker);
        AdManager.showInterstitial(this);
        // Both branches paint the status and navigation bars black; from API 23 the status bar
        // color is resolved with the theme-aware getColor overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.black, getTheme()));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
        } else {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }
        imagePath = getIntent().getStringExtra(getString(R.string.key_image_path));
        outputPath = getIntent().getStringExtra(getString(R.string.key_output_path));
        themeNameText = (TextView) findViewById(R.id.txt_theme_name);
        closeButton = (ImageView) findViewById(R.id.img_close);
        saveButton = (ImageView) findViewById(R.id.img_save);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.saving));
        stickerImage = (ImageViewTouch) findViewById(R.id.img_set_sticker);
        // FIT_TO_SCREEN scales the loaded image to fit the view.
        stickerImage.setDisplayType(TouchImageBase.DisplayType.FIT_TO_SCREEN);
        stickerImage.setOnTouchListener(StickerTouchListener.INSTANCE);
        // Glide loads the file asynchronously, so the image arrives after onCreate has returned.
        RequestBuilder<Bitmap> loadBitmap = Glide.with(this).asBitmap().load(this.imagePath);
        loadBitmap.into(new StickerImageTarget(this));
        stickerView = (StickerView) findViewById(R.id.sticker_panel);
        stickersList = (RecyclerView) findViewById(R.id.stickers_list);
        LinearLayoutManager stickersLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        stickersLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        stickersList.setLayoutManager(stickersLayoutManager);
        StickerTypeAdapter typeAdapter = new StickerTypeAdapter(this);
        stickersList.setAdapter(typeAdapter);
        stickerTypeList = (RecyclerView) findViewById(R.id.stickers_type_list);
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        typeLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        stickerTypeList.setLayoutManager(typeLayoutManager);
        this.typeAdapter = new StickerAdapter(this);
        stickerTypeList.setAdapter(this.typeAdapter);
        closeButton.setOnClickListener(new StickerOneClickListener(this));
        saveButton.setOnClickListener(new StickerSixClickListener(this));
        bannerContainer = findViewById(R.id.banner_container);
        adView = new AdView(this);
        // Mode 0 is MODE_PRIVATE. The banner unit id comes from these preferences and falls back
        // to a fixed default when the key is missing.
        SharedPreferences preferences = getSharedPreferences("USER PREFS", 0);
        SharedPreferences.Editor editor = preferences.edit();
        String mAdmadid = preferences.getString("admbannerid","ca");
        adView.setAdUnitId(mAdmadid);
        bannerContainer.addView(adView);
        AdRequest adRequest;
        DisplayMetrics realDisplayMetrics = DisplayUtils
                .getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Adaptive banners take their width in dp. For example, 1080 px at density 2.75 gives
        // 392.7, which the int cast truncates to 392.
        int adWidth = (int) (realDisplayMetrics.widthPixels / realDisplayMetrics.density);
        AdSize adSize = AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        // The banner size is passed to AdRequestFactory together with the view, and the request is
        // built from what it returns.
        AdRequest.Builder requestBuilder = AdRequestFactory.createBuilder(adView, adSize);
        adRequest = requestBuilder.build();
        adView.loadAd(adRequest);
    }

    /**
     * While the second list is visible, this returns to the first list and restores the sticker
     * title. Otherwise it behaves like the system back key.
     */
    public void onBackClick(View view) {
        if (stickerTypeList.getVisibility() == View.VISIBLE) {
            stickersList.setVisibility(View.VISIBLE);
            stickerTypeList.setVisibility(View.GONE);
            themeNameText.setText(getString(R.string.sticker));
        } else onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED is set before the interstitial, so the caller sees a cancel even though
        // finish only runs in the ad callback.
        setResult(Activity.RESULT_CANCELED);
        AdManager.showSecondInterstitial(this, new AdManager.Callback() {
            @Override
            public void onFinished() {
                StickerActivity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // dispose, unlike the clear in onPause, also makes the container reject any later add, so
        // no export can start after destruction.
        disposables.dispose();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Clearing cancels an export still in progress, and its doFinally dismisses the dialog;
        // the container stays usable for an export started after resume.
        disposables.clear();
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
