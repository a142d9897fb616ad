/*
 * Runs the editing hub for one image. It shows the image from the launching intent, and each of
 * five tool buttons opens a separate screen with the current image path and a fixed output path.
 * When a tool returns RESULT_OK, onActivityResult reads the path it reports, has the media scanner
 * index it, makes it the new imagePath and reloads the preview, so the next tool starts from the
 * edited file. Saving hands outputPath back to the caller. Backing out posts a CancelEvent and
 * finishes only after an interstitial callback, while a banner ad follows the activity's
 * lifecycle.
 */
package com.zallalia.gfzipe.edit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import events.CancelEvent;
import events.ScanResult;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zallalia.gfzipe.R;

import com.bumptech.glide.request.RequestOptions;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import helpers.AdRequestFactory;
import app.gallery.helpers.DisplayUtils;

import utils.EventBusHolder;

import app.ads.AdManager;


/**
 * 图片编辑页面
 */
public class EditActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public ImageView backButton;
    public LinearLayout layoutCrop;
    public LinearLayout layoutSticker;
    public LinearLayout layoutFilter;
    public LinearLayout layoutPaint;
    public LinearLayout layoutBeauty;
    public TextView saveText;
    public ImageView editImage;

    /**
     * Input for the next tool: set from the intent in onCreate and replaced by the path each
     * successful tool result reports.
     */
    public String imagePath;
    /**
     * Destination passed unchanged to every tool and returned on save; nothing in this class
     * reassigns it after onCreate.
     */
    public String outputPath;

    public AdView advertBannerView;
    public FrameLayout bannerContainer;

    /**
     * Returns outputPath under key_output_path with RESULT_OK and closes, whether or not any tool
     * wrote to it.
     */
    public void onSaveClick(View view) {
        Intent intent = new Intent();
        intent.putExtra(getString(R.string.key_output_path), outputPath);
        //通知刷新相册
        ArrayList<File> files = new ArrayList<>();
        File file = new File(outputPath);
        // The file exists only once something has been written there, so the gallery refresh event
        // is posted only in that case; the OK result below is set either way.
        if (file.exists()) {
            files.add(file);
            EventBusHolder.getInstance().post(new ScanResult(files, 2, new ArrayList<String>()));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Posted before the result is set and carries the same output path this session handed to
        // its tools.
        EventBusHolder.getInstance().post(new CancelEvent(outputPath));
        setResult(RESULT_CANCELED);
        // finish() runs only from the interstitial callback, so the screen stays until the ad flow
        // reports it has finished; RESULT_CANCELED is set first so it is the result delivered at
        // that point.
        AdManager.showSecondInterstitial(this, new AdManager.Callback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except 26, where the requested orientation is left
        // as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //不等于 8.0
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this, getWindow().getDecorView());
        AdManager.showInterstitial(this);
        // The filters (PhotoProcessing) run in Java, so no native library is loaded.

        imagePath = getIntent().getStringExtra(getString(R.string.key_image_path));
        outputPath = getIntent().getStringExtra(getString(R.string.key_output_path));

        editImage = findViewById(R.id.img_edit_path);
        // Memory and disk caches are skipped so a later load of a path whose file has been
        // rewritten decodes the current file instead of a cached copy.
        Glide.with(this).load(imagePath).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(editImage);

        backButton = findViewById(R.id.img_back);
        saveText = findViewById(R.id.txt_save);
        layoutCrop = findViewById(R.id.layout_crop);
        layoutSticker = findViewById(R.id.layout_sticker);
        layoutFilter = findViewById(R.id.layout_filter);
        layoutPaint = findViewById(R.id.layout_paint);
        layoutBeauty = findViewById(R.id.layout_beauty);


        // Each listener only forwards to the matching public handler, so all the behaviour lives
        // in those handlers.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(backButton);
            }
        });
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick(saveText);
            }
        });
        layoutCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCropClick(layoutCrop);
            }
        });
        layoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(layoutFilter);
            }
        });
        layoutSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStickerClick(layoutSticker);
            }
        });
        layoutPaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPaintClick(layoutPaint);
            }
        });
        layoutBeauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBeautyClick(layoutBeauty);
            }
        });

        //BannerView
        bannerContainer = findViewById(R.id.banner_container);
        advertBannerView = new AdView(this);
        SharedPreferences Pref = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = Pref.edit();
        // The ad unit id is read from the private USER PREFS store under admbannerid, with the
        // literal default used when the key is unset.
        advertBannerView.setAdUnitId(Pref.getString("admbannerid", "ca"));
        bannerContainer.addView(advertBannerView);
        //BannerView计算宽高等
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = DisplayUtils.getDisplayMetrics(display);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Adaptive banner widths are given in dp, so pixels are divided by density: 1080 px at
        // density 2.625 gives 411.43, truncated to 411 by the cast.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        AdRequest.Builder builder = AdRequestFactory.createBuilder(advertBannerView, adSize);
        AdRequest adRequest = builder.build();
        advertBannerView.loadAd(adRequest);
    }

    /**
     * 返回键
     *
     * @param view
     */
    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 裁剪/矫正按钮
     *
     * @param view
     */
    public void onCropClick(View view) {
        // Every tool receives the same two extras, current imagePath as input and outputPath as
        // destination; the request codes 100 to 500 differ per tool, but onActivityResult does not
        // check them.
        Intent intent = new Intent(this, FreeCropActivity.class);
        intent.putExtra(getString(R.string.key_image_path), imagePath);
        intent.putExtra(getString(R.string.key_output_path), outputPath);
        startActivityForResult(intent, 100);
    }

    /**
     * 滤镜
     *
     * @param view
     */
    public void onFilterClick(View view) {
        Intent intent = new Intent(this, FilterActivity.class);
        intent.putExtra(getString(R.string.key_image_path), imagePath);
        intent.putExtra(getString(R.string.key_output_path), outputPath);
        startActivityForResult(intent, 200);
    }

    /**
     * 贴纸
     *
     * @param view
     */
    public void onStickerClick(View view) {
        Intent intent = new Intent(this, StickerActivity.class);
        intent.putExtra(getString(R.string.key_image_path), imagePath);
        intent.putExtra(getString(R.string.key_output_path), outputPath);
        startActivityForResult(intent, 300);
    }

    /**
     * 画笔
     *
     * @param view
     */
    public void onPaintClick(View view) {
        Intent intent = new Intent(this, PaintActivity.class);
        intent.putExtra(getString(R.string.key_image_path), imagePath);
        intent.putExtra(getString(R.string.key_output_path), outputPath);
        startActivityForResult(intent, 400);
    }

    /**
     * 美颜
     *
     * @param view
     */
    public void onBeautyClick(View view) {
        Intent intent = new Intent(this, BeautyActivity.class);
        intent.putExtra(getString(R.string.key_image_path), imagePath);
        intent.putExtra(getString(R.string.key_output_path), outputPath);
        startActivityForResult(intent, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any RESULT_OK is handled the same way; the edited file's path comes from
            // key_crop_path, which FilterActivity fills with the absolute path of the file it
            // wrote.
            String cropPath = data.getStringExtra(getString(R.string.key_crop_path));
            //通知刷新相册
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(cropPath);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            // From here on every tool reads the edited file instead of the original, which is how
            // successive edits build on each other.
            imagePath = cropPath;
            Glide.with(this).load(cropPath).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(editImage);
        }
    }

    @Override
    public void onDestroy() {
        if (advertBannerView != null) {
            advertBannerView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and, in onResume, resumed after
        // super.onResume, so it runs only while the activity is in the foreground.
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
