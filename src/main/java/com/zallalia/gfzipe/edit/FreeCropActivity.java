/*
 * Runs a crop screen. It loads the image whose path the launching intent passes, fits it to an
 * on-screen frame, and lets the user pick a crop shape or rotate. It then saves the cropped result
 * as a JPEG to a second path from the intent. Decoding happens right away in onCreate, but fitting
 * waits on a post to sourceFrame so the frame has its measured size. The shared bitmap field first
 * holds the decoded source; the next-button handler overwrites it with the cropped, screen-fitted
 * copy, writes that copy out and returns its path under "cropPath". Shape and rotate buttons all
 * route through the single onClick, AdManager interstitials are shown on entry and before leaving
 * by back, and a banner ad follows the activity's lifecycle.
 */
package com.zallalia.gfzipe.edit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.isseiaoki.simplecropview.CropImageView;
import com.zallalia.gfzipe.R;

import app.ads.AdManager;
import helpers.AdRequestFactory;
import app.gallery.helpers.DisplayUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Implements OnClickListener so the nine crop-shape layouts and both rotate buttons share the one
 * onClick below, while next and back use their own anonymous listeners.
 */
public class FreeCropActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Starts as the full-size decode of imagePath, which the fitting task reads; the next handler
     * replaces it with the cropped and screen-capped copy just before saving it.
     */
    public Bitmap bitmap;

    public ImageView backBtn, nextBtn;

    public CropImageView cropImageView;

    /**
     * Each text view is the label inside the matching layout on the next line; onClick gives the
     * selected label btn_bg and the others greay_btn_bg.
     */
    public TextView freeTV, oTV, t_1_1TV, t_3_4TV, t_4_3TV, t_4_6TV, t_6_4TV, t_9_16TV, t_16_9TV;
    public LinearLayout free, oo, t_1_1, t_3_4, t_4_3, t_4_6, t_6_4, t_9_16, t_16_9;
    public ImageView buttonRotateLeft, buttonRotateRight;
    public ProgressBar progressBar;
    public ImageView sourceImageView;
    public FrameLayout sourceFrame;
    /**
     * Source file read in onCreate; its partner below is the destination the JPEG is written to.
     */
    public String imagePath;
    public String outputPath;
    public FrameLayout bannerContainer;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_photo_crop);

        AdManager.showInterstitial(this);

        sourceImageView = findViewById(R.id.sourceImageView);
        sourceFrame = findViewById(R.id.sourceFrame);
        cropImageView = findViewById(R.id.cropImageView);
        buttonRotateLeft = findViewById(R.id.buttonRotateLeft);
        buttonRotateRight = findViewById(R.id.buttonRotateRight);
        progressBar = findViewById(R.id.progress);
        nextBtn = findViewById(R.id.tool_next);
        backBtn = findViewById(R.id.tool_back);
        freeTV = findViewById(R.id.tv_free);
        oTV = findViewById(R.id.tv_Original);
        t_1_1TV = findViewById(R.id.tv_1_1);
        t_3_4TV = findViewById(R.id.tv_3_4);
        t_4_3TV = findViewById(R.id.tv_4_3);
        t_4_6TV = findViewById(R.id.tv_4_6);
        t_6_4TV = findViewById(R.id.tv_6_4);
        t_9_16TV = findViewById(R.id.tv_9_16);
        t_16_9TV = findViewById(R.id.tv_16_9);
        t_1_1 = findViewById(R.id.lll_1_1);
        t_3_4 = findViewById(R.id.lll_3_4);
        t_4_3 = findViewById(R.id.lll_4_3);
        t_4_6 = findViewById(R.id.lll_4_6);
        t_6_4 = findViewById(R.id.lll_6_4);
        t_9_16 = findViewById(R.id.lll_9_16);
        t_16_9 = findViewById(R.id.lll_16_9);
        free = findViewById(R.id.lll_free);
        oo = findViewById(R.id.lll_Original);
        // Both extras are expected; a null outputPath makes new File throw when saving, which the
        // catch in the save handler reports, so the activity stays open with no result.
        imagePath = getIntent().getStringExtra("imagePath");
        outputPath = getIntent().getStringExtra("outputPath");
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Stays visible until the fitting task finishes; if decodeFile returns null for a missing
        // or undecodable file, the task skips everything and the spinner keeps showing over an
        // empty crop view.
        progressBar.setVisibility(View.VISIBLE);
        bitmap = BitmapFactory.decodeFile(imagePath);
        // Posted so it runs after layout, when sourceFrame has its measured width and height;
        // reading them directly in onCreate would give 0.
        sourceFrame.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    ImageView view = sourceImageView;
                    FrameLayout frameLayout = sourceFrame;

                    int targetW = frameLayout.getWidth();
                    int targetH = frameLayout.getHeight();
                    Matrix drawMatrix = new Matrix();
                    RectF drawBounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    // CENTER scales uniformly by the smaller of the two ratios and centres the
                    // result, e.g. a 4000x3000 bitmap in a 1000x1500 frame gets scale min(0.25,
                    // 0.5) = 0.25.
                    drawMatrix.setRectToRect(drawBounds, new RectF(0, 0, targetW, targetH), Matrix.ScaleToFit.CENTER);
                    // Produces an actual resized copy, 1000x750 in that example, with filtering
                    // on, so later steps work on frame-sized pixels rather than the full decode.
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), drawMatrix, true);
                    view.setImageBitmap(bitmap1);

                    // Reads back the bitmap just set, which is bitmap1; the crop view, and so the
                    // saved crop, therefore work at this fitted resolution, not the source file's.
                    Bitmap bb = ((BitmapDrawable) sourceImageView.getDrawable()).getBitmap();
                    cropImageView.setImageBitmap(bb);
                    // Sizes the crop view 40 px larger than the image in each dimension and
                    // centres it in the frame, e.g. 1040x790 for a 1000x750 image, leaving a
                    // margin around the image edges.
                    cropImageView.setLayoutParams(new FrameLayout.LayoutParams(bb.getWidth() + 40, bb.getHeight() + 40, Gravity.CENTER));
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Crops the fitted bitmap set above using the current crop mode and rotation; a
                // null result leaves the screen as it is and nothing is saved.
                Bitmap cropped = cropImageView.getCroppedBitmap();
                if (cropped == null) {
                    return;
                }
                bitmap = cropped;
                WindowManager wm = getWindowManager();
                Display d = wm.getDefaultDisplay();
                // Screen size in pixels is the upper bound for the saved image in both dimensions.
                int width = d.getWidth(), height = d.getHeight();

                // Scale the cropped bitmap down so it fits within the screen size
                if (bitmap.getHeight() > bitmap.getWidth()) {
                    // Portrait crops cap height first, then width, e.g. 1500x2500 on a 1080x1920
                    // screen becomes 1152x1920, then 1080x1800; multiplying before the integer
                    // division keeps the aspect ratio to within a pixel.
                    if (bitmap.getHeight() > height) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() * height / bitmap.getHeight()), height, false);
                    }
                    if (bitmap.getWidth() > width) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, width * bitmap.getHeight() / bitmap.getWidth(), false);
                    }
                } else {
                    // Landscape or square crops cap width first, e.g. 3000x1000 on 1080x1920
                    // becomes 1080x360 and the height check then passes; these rescales use no
                    // filtering.
                    if (bitmap.getWidth() > width) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, width * bitmap.getHeight() / bitmap.getWidth(), false);
                    }
                    if (bitmap.getHeight() > height) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() * height / bitmap.getHeight()), height, false);
                    }
                }

                try {
                    File newFile = new File(outputPath);
                    if (newFile.exists()) {
                        // Any earlier file at outputPath is removed so the new JPEG replaces it.
                        newFile.delete();
                    }
                    FileOutputStream outputStream = new FileOutputStream(newFile);
                    // Always written as JPEG at quality 100 whatever the source format, so any
                    // transparency in the crop is not kept.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();

                    // The caller receives the absolute path under "cropPath" with RESULT_OK, and
                    // the activity closes only after the write has succeeded.
                    Intent intent = new Intent();
                    intent.putExtra("cropPath", newFile.getAbsolutePath());
                    setResult(RESULT_OK, intent);
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure from opening, writing or closing the file lands here; the screen
                    // stays open so the user can try again.
                    Toast.makeText(FreeCropActivity.this, R.string.save_error_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the toolbar back button through the same ad-then-finish path as the system
                // back key.
                onBackPressed();
            }
        });

        free.setOnClickListener(this);
        oo.setOnClickListener(this);
        t_1_1.setOnClickListener(this);
        t_3_4.setOnClickListener(this);
        t_4_3.setOnClickListener(this);
        t_4_6.setOnClickListener(this);
        t_6_4.setOnClickListener(this);
        t_9_16.setOnClickListener(this);
        t_16_9.setOnClickListener(this);
        // Rotate buttons share onClick; they turn the crop view's image without changing which
        // shape label is highlighted.
        buttonRotateLeft.setOnClickListener(this);
        buttonRotateRight.setOnClickListener(this);

        bannerContainer = findViewById(R.id.banner_container);
        adView = new AdView(this);
        // The banner ad unit ID comes from private prefs under "admbannerid", falling back to "ca"
        // when the key is absent.
        SharedPreferences prefs = getSharedPreferences("USER PREFS", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        adView.setAdUnitId(prefs.getString("admbannerid", "ca"));
        bannerContainer.addView(adView);
        DisplayMetrics outMetrics = DisplayUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Adaptive banner width is in dp, pixels over density, e.g. 1080 px at density 2.75 gives
        // 392 dp after truncation.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        AdRequest.Builder builder = AdRequestFactory.createBuilder(adView, adSize);
        AdRequest request = builder.build();
        adView.loadAd(request);
    }

    @Override
    public void onBackPressed() {
        // Finishing waits for the ad manager's callback, so the activity stays until onFinished
        // runs; no result is set, so the caller sees RESULT_CANCELED.
        AdManager.showSecondInterstitial(this, new AdManager.Callback() {
            @Override
            public void onFinished() {
                FreeCropActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each shape case highlights its own label, greys the other eight and switches the crop
        // mode; the current selection is recorded only in the labels' backgrounds.
        switch (v.getId()) {
            case R.id.lll_free:
                freeTV.setBackgroundResource(R.drawable.btn_bg);
                oTV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_16_9TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_1_1TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_3_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_3TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_6TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_6_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_9_16TV.setBackgroundResource(R.drawable.greay_btn_bg);
                cropImageView.setCropMode(CropImageView.CropMode.FREE);
                break;
            case R.id.lll_1_1:
                freeTV.setBackgroundResource(R.drawable.greay_btn_bg);
                oTV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_16_9TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_1_1TV.setBackgroundResource(R.drawable.btn_bg);
                t_3_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_3TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_6TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_6_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_9_16TV.setBackgroundResource(R.drawable.greay_btn_bg);

                cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.lll_3_4:
                freeTV.setBackgroundResource(R.drawable.greay_btn_bg);
                oTV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_16_9TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_1_1TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_3_4TV.setBackgroundResource(R.drawable.btn_bg);
                t_4_3TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_6TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_6_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_9_16TV.setBackgroundResource(R.drawable.greay_btn_bg);

                cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.lll_4_3:
                freeTV.setBackgroundResource(R.drawable.greay_btn_bg);
                oTV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_16_9TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_1_1TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_3_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_3TV.setBackgroundResource(R.drawable.btn_bg);
                t_4_6TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_6_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_9_16TV.setBackgroundResource(R.drawable.greay_btn_bg);

                cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.lll_4_6:
                freeTV.setBackgroundResource(R.drawable.greay_btn_bg);
                oTV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_16_9TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_1_1TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_3_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_3TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_6TV.setBackgroundResource(R.drawable.btn_bg);
                t_6_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_9_16TV.setBackgroundResource(R.drawable.greay_btn_bg);

                // 4:6 and 6:4 are set as custom width-to-height ratios instead of a predefined
                // CropMode.
                cropImageView.setCustomRatio(4, 6);
                break;
            case R.id.lll_6_4:
                freeTV.setBackgroundResource(R.drawable.greay_btn_bg);
                oTV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_16_9TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_1_1TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_3_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_3TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_6TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_6_4TV.setBackgroundResource(R.drawable.btn_bg);
                t_9_16TV.setBackgroundResource(R.drawable.greay_btn_bg);

                cropImageView.setCustomRatio(6, 4);
                break;
            case R.id.lll_9_16:
                freeTV.setBackgroundResource(R.drawable.greay_btn_bg);
                oTV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_16_9TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_1_1TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_3_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_3TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_6TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_6_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_9_16TV.setBackgroundResource(R.drawable.btn_bg);

                cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case R.id.lll_16_9:
                freeTV.setBackgroundResource(R.drawable.greay_btn_bg);
                oTV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_16_9TV.setBackgroundResource(R.drawable.btn_bg);
                t_1_1TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_3_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_3TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_6TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_6_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_9_16TV.setBackgroundResource(R.drawable.greay_btn_bg);

                cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.lll_Original:
                freeTV.setBackgroundResource(R.drawable.greay_btn_bg);
                oTV.setBackgroundResource(R.drawable.btn_bg);
                t_1_1TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_3_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_3TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_4_6TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_6_4TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_9_16TV.setBackgroundResource(R.drawable.greay_btn_bg);
                t_16_9TV.setBackgroundResource(R.drawable.greay_btn_bg);

                // FIT_IMAGE locks the crop frame to the image's own aspect ratio.
                cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;

            case R.id.buttonRotateLeft:
                // ROTATE_M90D turns the image 90 degrees counter-clockwise; the right button's
                // ROTATE_90D turns it clockwise.
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;

            case R.id.buttonRotateRight:
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes banner activity after the base class resumes, mirroring the pause below.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Paused before super.onPause so the banner stops work while the activity is still in
            // the foreground state.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Released before super.onDestroy so the ad view is torn down while the activity still
            // exists.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // Adds nothing beyond the base class start behaviour.
        super.onStart();
    }
}
