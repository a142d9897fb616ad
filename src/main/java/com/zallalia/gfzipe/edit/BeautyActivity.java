/*
 * Loads the picture named by the key_image_path extra as a bitmap and lets two seek bars choose
 * smoothing and whitening levels, applied by a background task. Saving writes the shown picture
 * over the file at key_output_path. The image target, the two seek-bar listeners and the two click
 * listeners from app.editor2 are all built with this activity, whose public fields and methods
 * they can reach. currentBitmap is the source, and resultBitmap holds the latest processed copy,
 * or null when none applies. Background work is collected in disposables and disposed in onDestroy
 * together with the banner.
 */
package com.zallalia.gfzipe.edit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zallalia.gfzipe.R;

import java.io.File;
import java.io.FileOutputStream;

import app.ads.AdManager;
import app.editor2.BeautyErrorLogger;
import app.editor2.BeautyFirstClickListener;
import app.editor2.BeautyFirstSeekBarListener;
import app.editor2.BeautyImageTarget;
import app.editor2.BeautySecondClickListener;
import app.editor2.BeautySecondSeekBarListener;
import app.editor2.BeautySmoothTask;
import app.gallery.helpers.DisplayUtils;
import base.BaseActivity;
import helpers.AdRequestFactory;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Beauty tool opened by EditActivity with image and output paths: two bars set skin smoothing and
 * whitening; save writes the result as a JPEG to the output path and returns it under
 * key_crop_path.
 */
public class BeautyActivity extends BaseActivity {
    /**
     * Request code the opening screen can use for this tool. It differs from PaintActivity's 400,
     * so the two results can be told apart.
     */
    public static final int REQUEST_CODE = 500;

    public String imagePath, outputPath;
    public ImageView beautyImage;
    public SeekBar smoothBar, whiteBar;
    public Bitmap currentBitmap;
    /**
     * Null means no processing is in effect, and save then writes currentBitmap unchanged.
     */
    public Bitmap resultBitmap;
    public ProgressDialog progressDialog;
    public CompositeDisposable disposables = new CompositeDisposable();
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty);
        AdManager.showInterstitial(this);
        imagePath = getIntent().getStringExtra(getString(R.string.key_image_path));
        outputPath = getIntent().getStringExtra(getString(R.string.key_output_path));
        beautyImage = findViewById(R.id.beauty_image);
        smoothBar = findViewById(R.id.smooth_seek);
        whiteBar = findViewById(R.id.white_seek);
        progressDialog = new ProgressDialog(this);
        // Not cancelable: the dialog closes only through doFinally, so the user cannot dismiss it
        // while a pass is running.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.key_beautifying));
        // Both caches off: the input is often the output file an earlier tool rewrote.
        Glide.with(this).asBitmap().load(imagePath).apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(new BeautyImageTarget(this));
        smoothBar.setOnSeekBarChangeListener(new BeautyFirstSeekBarListener(this));
        whiteBar.setOnSeekBarChangeListener(new BeautySecondSeekBarListener(this));
        findViewById(R.id.img_close).setOnClickListener(new BeautyFirstClickListener(this));
        findViewById(R.id.img_save).setOnClickListener(new BeautySecondClickListener(this));

        adView = new AdView(this);
        adView.setAdUnitId(getSharedPreferences("USER PREFS", MODE_PRIVATE).getString("admbannerid", "ca"));
        ((FrameLayout) findViewById(R.id.banner_container)).addView(adView);
        // Banner width in dp is the display's pixel width divided by density. For example, 1080 px
        // at density 3.0 gives 360, which is what the adaptive size call takes.
        int adWidth = (int) (DisplayUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay()).widthPixels
                / getResources().getDisplayMetrics().density);
        adView.loadAd(AdRequestFactory.createBuilder(adView,
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)).build());
    }

    /** Runs smoothing and whitening at the bars' levels on a copy of the picture and shows it. */
    public void applyBeauty() {
        int smooth = smoothBar.getProgress();
        int white = whiteBar.getProgress();
        // Clearing disposes any earlier run still working, so after a quick series of bar moves
        // only the newest result reaches the screen. The disposed run's doFinally still dismisses
        // the dialog.
        disposables.clear();
        // With both levels at zero there is nothing to apply, so the source is shown and
        // resultBitmap is reset. This also happens when the bars are moved back to zero after an
        // earlier pass.
        if (smooth == 0 && white == 0) {
            resultBitmap = null;
            beautyImage.setImageBitmap(currentBitmap);
            return;
        }
        // The task runs on the computation scheduler and its bitmap arrives on the main thread,
        // where the image view may be set. The dialog shows when the task subscribes and is
        // dismissed on success, error or disposal.
        disposables.add(Single.fromCallable(new BeautySmoothTask(this, smooth, white))
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> progressDialog.show()).doFinally(() -> progressDialog.dismiss())
                .subscribe(bitmap -> {
                    // The cast is needed because the callable's result is not typed as Bitmap
                    // here.
                    resultBitmap = (Bitmap) bitmap;
                    beautyImage.setImageBitmap(resultBitmap);
                }, BeautyErrorLogger.INSTANCE));
    }

    /** Close. */
    public void onFirstClick(View view) {
        onBackPressed();
    }

    /** Save: the result (or the unchanged picture) replaces the output file. */
    public void onSecondClick(View view) {
        try {
            File file = new File(outputPath);
            // Any earlier file at the output path is removed before the new one is written.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                (resultBitmap != null ? resultBitmap : currentBitmap).compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                // The stream is closed even if compress throws. That exception then reaches the
                // catch, so no result is set and the activity stays open with an error toast.
                outputStream.close();
            }
            Intent intent = new Intent();
            // The path goes back under key_crop_path, the same key the crop and paint tools use,
            // so the opener reads one key for every tool.
            intent.putExtra(getString(R.string.key_crop_path), file.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.save_error_msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set first, and finish waits for the second interstitial's callback,
        // so the activity stays open while the ad shows.
        setResult(RESULT_CANCELED);
        AdManager.showSecondInterstitial(this, new AdManager.Callback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposing first stops a pending pass from delivering its bitmap to views that are being
        // torn down.
        disposables.dispose();
        adView.destroy();
        super.onDestroy();
    }
}
