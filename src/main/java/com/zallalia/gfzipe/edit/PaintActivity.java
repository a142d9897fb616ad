/*
 * Loads the picture from key_image_path into paintImage, while a PaintView over it records strokes
 * in brushColor or as the eraser. On save, a background chain combines the strokes with
 * currentBitmap, and showResult writes a JPEG over key_output_path and returns its path. The image
 * target, the five button listeners and the save chain's progress, dismiss, consumer and error
 * parts from app.editor2 are all built with or used by this activity. brushColor is the single
 * colour state: every change to it must be followed by updateBrushColor so the paint view and the
 * indicator agree. Save work is held in disposables, which onDestroy disposes together with the
 * banner.
 */
package com.zallalia.gfzipe.edit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.edit.imagezoom.ImageViewTouch;
import com.zallalia.gfzipe.edit.imagezoom.utils.PaintView;

import java.io.File;
import java.io.FileOutputStream;

import app.ads.AdManager;
import app.editor2.PaintBitmapConsumer;
import app.editor2.PaintDismissTask;
import app.editor2.PaintErrorLogger;
import app.editor2.PaintExportTask;
import app.editor2.PaintFifthClickListener;
import app.editor2.PaintFirstClickListener;
import app.editor2.PaintFourthClickListener;
import app.editor2.PaintImageTarget;
import app.editor2.PaintProgressShower;
import app.editor2.PaintResultMapper;
import app.editor2.PaintSecondClickListener;
import app.editor2.PaintThirdClickListener;
import app.gallery.helpers.DisplayUtils;
import base.BaseActivity;
import dialogs.ColorPickerDialog;
import helpers.AdRequestFactory;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Paint tool opened by EditActivity with image and output paths: strokes of a chosen colour (or
 * the eraser) are drawn over the picture; save writes the picture with the strokes as a JPEG to
 * the output path and returns it under key_crop_path.
 */
public class PaintActivity extends BaseActivity {
    /**
     * Request code the opening screen can use for this tool. It differs from BeautyActivity's 500,
     * so the two results can be told apart.
     */
    public static final int REQUEST_CODE = 400;

    public String imagePath, outputPath;
    public ImageViewTouch paintImage;
    public PaintView paintView;
    /**
     * The base picture the export task draws the strokes onto at save time.
     */
    public Bitmap currentBitmap;
    public int brushColor;
    public View colorIndicator;
    public TextView brushButton, eraserButton;
    public ProgressDialog progressDialog;
    public CompositeDisposable disposables = new CompositeDisposable();
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paint);
        AdManager.showInterstitial(this);
        imagePath = getIntent().getStringExtra(getString(R.string.key_image_path));
        outputPath = getIntent().getStringExtra(getString(R.string.key_output_path));
        paintImage = findViewById(R.id.paint_image);
        paintView = findViewById(R.id.paint_view);
        colorIndicator = findViewById(R.id.color_indicator);
        brushButton = findViewById(R.id.paint_brush);
        eraserButton = findViewById(R.id.paint_eraser);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // The message says saving because the dialog only covers the save chain.
        progressDialog.setMessage(getString(R.string.saving));
        // The starting colour is set before updateBrushColor, so the paint view and the indicator
        // show the same colour from the first frame.
        brushColor = getResources().getColor(R.color.kelly_7);
        updateBrushColor();
        // Both caches off: the input is often the output file an earlier tool rewrote.
        Glide.with(this).asBitmap().load(imagePath).apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(new PaintImageTarget(this));
        findViewById(R.id.img_close).setOnClickListener(new PaintFirstClickListener(this));
        findViewById(R.id.img_save).setOnClickListener(new PaintSecondClickListener(this));
        findViewById(R.id.paint_color).setOnClickListener(new PaintThirdClickListener(this));
        brushButton.setOnClickListener(new PaintFourthClickListener(this));
        eraserButton.setOnClickListener(new PaintFifthClickListener(this));

        adView = new AdView(this);
        adView.setAdUnitId(getSharedPreferences("USER PREFS", MODE_PRIVATE).getString("admbannerid", "ca"));
        ((FrameLayout) findViewById(R.id.banner_container)).addView(adView);
        int adWidth = (int) (DisplayUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay()).widthPixels
                / getResources().getDisplayMetrics().density);
        adView.loadAd(AdRequestFactory.createBuilder(adView,
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)).build());
    }

    /** Back. */
    public void onFirstClick(View view) {
        onBackPressed();
    }

    /** Save: the strokes are drawn onto the picture off the main thread, then written. */
    public void onSecondClick(View view) {
        // The export task receives currentBitmap as it is at tap time, and flatMap with
        // PaintResultMapper turns its output into the Single whose bitmap PaintBitmapConsumer
        // receives. The work runs on the computation scheduler and the result is delivered on the
        // main thread. Progress shows at subscription and is dismissed on success, error or
        // disposal.
        disposables.add(Single.fromCallable(new PaintExportTask(this, currentBitmap)).flatMap(PaintResultMapper.INSTANCE)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new PaintProgressShower(this)).doFinally(new PaintDismissTask(this))
                .subscribe(new PaintBitmapConsumer(this), PaintErrorLogger.INSTANCE));
    }

    /** Colour: the palette; a picked colour comes back through brushColor and updateBrushColor. */
    public void onThirdClick(View view) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        // The dialog reports the picked colour through this listener field, so it has to be set
        // before show.
        dialog.listener = this;
        dialog.show(getSupportFragmentManager(), ColorPickerDialog.class.getSimpleName());
    }

    /** Brush. */
    public void onFourthClick(View view) {
        // The brush gets btn_bg and the eraser greay_btn_bg, so the highlighted button always
        // matches the tool passed to setEraser.
        paintView.setEraser(false);
        brushButton.setBackgroundResource(R.drawable.btn_bg);
        eraserButton.setBackgroundResource(R.drawable.greay_btn_bg);
    }

    /** Eraser. */
    public void onFifthClick(View view) {
        // The mirror of onFourthClick: the eraser is turned on and takes the highlight.
        paintView.setEraser(true);
        brushButton.setBackgroundResource(R.drawable.greay_btn_bg);
        eraserButton.setBackgroundResource(R.drawable.btn_bg);
    }

    public void updateBrushColor() {
        // The colour goes to the paint view for new strokes and to the indicator, so the two never
        // disagree.
        paintView.setColor(brushColor);
        colorIndicator.setBackgroundColor(brushColor);
    }

    /** Replaces the output file with the picture as a JPEG and returns its path. */
    public void showResult(Bitmap bitmap) throws Exception {
        // Any I/O failure here leaves as the declared exception before setResult runs, so no
        // result is returned and the activity stays open.
        File file = new File(outputPath);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream outputStream = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        outputStream.flush();
        outputStream.close();
        Intent intent = new Intent();
        // The path goes back under key_crop_path, the same key the other editing tools return.
        intent.putExtra(getString(R.string.key_crop_path), file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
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
        // Disposing first stops a running save from delivering its bitmap after the activity is
        // gone.
        disposables.dispose();
        adView.destroy();
        super.onDestroy();
    }
}
