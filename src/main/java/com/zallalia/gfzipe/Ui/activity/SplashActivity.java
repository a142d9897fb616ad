package com.zallalia.gfzipe.Ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zallalia.gfzipe.R;

import app.ads.AdManager;
import app.listeners.SplashNavigationTask;

/**
 * The launcher: shows the splash, starts loading the ads, then goes to Home when storage access is
 * granted, or to the permission screen when it is not.
 */
public class SplashActivity extends AppCompatActivity {
    public static final int SPLASH_DELAY = 1500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AdManager.loadFirstInterstitial(this);
        AdManager.loadSecondInterstitial(this);
        AdManager.loadFirstNativeAd(this);
        AdManager.loadSecondNativeAd(this);
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigationTask(this, hasStorageAccess(this)), SPLASH_DELAY);
    }

    /** Both storage permissions are granted. */
    public static boolean hasStorageAccess(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
