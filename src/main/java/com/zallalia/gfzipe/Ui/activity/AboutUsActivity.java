/*
 * Shows the app's version name along with two ads: a native ad placed by AdManager and an adaptive
 * banner whose pause, resume and destroy follow the activity. ButterKnife binds the views right
 * after setContentView, so txtVersion is ready when the version text is set. The toolbar back icon
 * finishes at once, while a system back press first goes through the second interstitial.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.AdManager;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.gfzipe.R;

import helpers.AdRequestFactory;
import app.gallery.helpers.DisplayUtils;

public class AboutUsActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txt_version)
    public AppCompatTextView txtVersion;

          /**
           * Created in onCreate; the lifecycle methods check for null before using it.
           */
          public AdView adBanner;
    public FrameLayout bannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced on every API level except 27.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_about_us);
        // Must follow setContentView, since binding looks views up in the decor view and fails if
        // toolbar, txt_version or ic_back is missing.
        ButterKnife.bind(this, getWindow().getDecorView());

        // AdManager is initialised with this activity before the native ad is requested into the
        // four views found by id.
        AdManager.init(this);
        AdManager.showNativeAd(
                this,
                findViewById(R.id.my_template),
                findViewById(R.id.ad_rl),
                findViewById(R.id.bannerimg),
                findViewById(R.id.framcustom));

        try {
            // Reads this package's own versionName; e.g. "1.2" is shown wrapped between the two
            // bracket strings. On NameNotFoundException the text stays as the layout set it.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            txtVersion.setText(getString(R.string.tag_left_brac) + version + getString(R.string.tag_right_brac));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

         bannerContainer = findViewById(R.id.banner_container);

        adBanner = new AdView(this);

        SharedPreferences sharedPref = getSharedPreferences("USER PREFS", MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefedit = sharedPref.edit();
        // The unit id is read from "admbannerid" in "USER PREFS", falling back to a fixed value.
        adBanner.setAdUnitId(sharedPref.getString("admbannerid", "ca"));
        bannerContainer.addView(adBanner);

        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = DisplayUtils.getDisplayMetrics(display);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp for the adaptive size, e.g. 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);


        AdSize adSize ;
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);


        AdRequest.Builder adRequest = AdRequestFactory.createBuilder(adBanner, adSize);

        AdRequest adRequest1 = adRequest.build();
        // Start loading the ad.
        adBanner.loadAd(adRequest1);


    }
    /**
     * The toolbar icon closes the screen directly, with no interstitial.
     */
    @OnClick(R.id.ic_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
       // finish() runs only once the ad manager's callback fires.
       AdManager.showSecondInterstitial(AboutUsActivity.this, new AdManager.Callback() {
            @Override
            public void onFinished() {
                finish();
            }
        });

    }

      ///  admob
    @Override
    public void onPause() {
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
