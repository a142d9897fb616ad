/*
 * Shows a closing screen that offers a native ad, two promotional images, an adaptive banner and
 * yes/no choices. "No" opens HomeActivity. "Yes" closes every activity in the task. Each image
 * opens a fixed address in a Chrome custom tab. The banner's unit id comes from shared
 * preferences, and its width is the screen width in dp. After the screen has been paused once,
 * each later onStart re-shows a cached native ad from AdManager and asks it to load more. Pause,
 * resume and destroy are forwarded to the banner.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.zallalia.gfzipe.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import helpers.AdRequestFactory;
import app.gallery.helpers.DisplayUtils;

import app.ads.AdManager;

public class ThnakuActivity extends AppCompatActivity {

    public AdView adView;

    public FrameLayout bannerContainer;

    public RelativeLayout noButton;

    public RelativeLayout yesButton;

    /**
     * Set in onPause and never cleared. onStart does nothing on first launch and re-shows ads on
     * every return afterwards.
     */
    public boolean wasPaused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thnaku);
        AdManager.initAds(this);
        TemplateView template2 = findViewById(R.id.my_template);
        RelativeLayout rl2 = findViewById(R.id.ad_rl);
        ImageView imageView = findViewById(R.id.bannerimg);
        FrameLayout frambanner = findViewById(R.id.framcustom);

        // AdManager receives the template, its container, the fallback image and the custom frame,
        // and decides which of them to show.
        AdManager.showNativeAd(this, template2, rl2, imageView, frambanner);
        this.noButton = findViewById(R.id.no);
        this.yesButton = findViewById(R.id.yes);
        this.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts HomeActivity without finishing this one, so this screen stays in the back
                // stack beneath it.
                ThnakuActivity.this.startActivity(new Intent(ThnakuActivity.this, HomeActivity.class));
            }
        });
        this.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and all those below it in the task sharing
                // its affinity.
                ThnakuActivity.this.finishAffinity();
            }
        });

        this.findViewById(R.id.imggif1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://promo.example/";
                try {
                    CustomTabsIntent.Builder KK = new CustomTabsIntent.Builder();
                    KK.setToolbarColor(ContextCompat.getColor(ThnakuActivity.this, R.color.black));
                    CustomTabsIntent customTabsIntent = KK.build();
                    // Pinning the intent to Chrome makes launchUrl throw ActivityNotFoundException
                    // when Chrome is absent. The catch then only prints the trace and nothing
                    // opens.
                    customTabsIntent.intent.setPackage("com.android.chrome");

                    customTabsIntent.launchUrl(ThnakuActivity.this, Uri.parse(url));
                } catch (Exception exe) {
                    exe.printStackTrace();
                }
            }
        });
        this.findViewById(R.id.imggif2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://promo.example/";
                try {
                    CustomTabsIntent.Builder KK = new CustomTabsIntent.Builder();
                    KK.setToolbarColor(ContextCompat.getColor(ThnakuActivity.this, R.color.black));
                    CustomTabsIntent customTabsIntent = KK.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");

                    customTabsIntent.launchUrl(ThnakuActivity.this, Uri.parse(url));
                } catch (Exception exe) {
                    exe.printStackTrace();
                }
            }
        });
        this.bannerContainer = (FrameLayout) findViewById(R.id.banner_container);
        this.adView = new AdView(this);
        SharedPreferences sh = getSharedPreferences("USER PREFS", MODE_PRIVATE);
        SharedPreferences.Editor edit = sh.edit();
        // When the key is absent, the literal default is used as the ad unit id.
        this.adView.setAdUnitId(sh.getString("admbannerid", "ca"));
        this.bannerContainer.addView(this.adView);

        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = DisplayUtils.getDisplayMetrics(display);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Converts the width to dp, for example 1080 px at density 2.625 gives 411.43, which
        // truncates to 411.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        // Apply the ad size and start loading the ad.
        AdRequest.Builder builder = AdRequestFactory.createBuilder(this.adView, adSize);
        AdRequest adRequest = builder.build();
        // The ad view must already be attached to bannerContainer and sized by the request builder
        // before loadAd runs.
        this.adView.loadAd(adRequest);
    }

    /**
     * The back key is consumed without calling super, so it cannot finish this screen. Only the
     * buttons and images lead away.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.wasPaused) {
            TemplateView top = findViewById(R.id.my_template);
            RelativeLayout rl0 = findViewById(R.id.ad_rl);
            ImageView imageView = findViewById(R.id.bannerimg);
            FrameLayout frambanner = findViewById(R.id.framcustom);
            Log.e("backnative", "BignativeBack: ");
            // The back native ad takes priority over the first one, and the matching shown flag is
            // set for whichever is displayed. If both are null the layout stays as it was.
            if (AdManager.backNativeAd != null) {
                top.setVisibility(View.VISIBLE);
                top.setNativeAd(AdManager.backNativeAd);

                imageView.setVisibility(View.GONE);
                rl0.setVisibility(View.VISIBLE);
                frambanner.setVisibility(View.GONE);
                AdManager.backNativeShown = true;
            }
            else if (AdManager.firstNativeAd != null) {
                imageView.setVisibility(View.GONE);
                rl0.setVisibility(View.VISIBLE);
                top.setVisibility(View.VISIBLE);
                top.setNativeAd(AdManager.firstNativeAd);
                frambanner.setVisibility(View.GONE);
                Log.e("native_kfdfdf", AdManager.firstNativeAd + " Firstnativeshow: " + AdManager.nativeLoadState);
                AdManager.firstNativeShown = true;
            }

            // Both calls run whether or not a cached ad was shown, so a fresh load is requested on
            // every return.
            AdManager.loadNativeAd(this);
            AdManager.refreshAds(this);
        }
    }

    @Override
    public void onPause() {
        this.wasPaused = true;
        BaseAdView adView = this.adView;
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        BaseAdView adView = this.adView;
        if (adView != null) {
            adView.resume();
        }

    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy so its resources are released while the
        // activity is still valid.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }
}
