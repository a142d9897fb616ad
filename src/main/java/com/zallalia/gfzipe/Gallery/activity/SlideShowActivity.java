/*
 * Shows images as a timed slideshow, starting from the position passed in the intent. A
 * SlideShowTimer drives the sequence, sized from the static DisplayImageActivity.imageList. Back
 * press and destruction both cancel the timer so it stops with the screen.
 */
package com.zallalia.gfzipe.Gallery.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;

import base.BaseActivity;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DisplayImageActivity;

import androidx.core.content.ContextCompat;

import app.gallery.helpers.SlideShowTimer;

public class SlideShowActivity extends BaseActivity {

    public GestureImageView displayImage;
    public int currentPosition, startPosition;
    /**
     * Nulled on back press, so the null check in onDestroy skips a second cancel.
     */
    public CountDownTimer slideTimer;


    @Override
    public void onBackPressed() {
        slideTimer.cancel();
        slideTimer = null;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (slideTimer != null) {
            slideTimer.cancel();
            slideTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is forced on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        setContentView(R.layout.activity_slide_show);

        displayImage = findViewById(R.id.iv_display);

        Intent intent = getIntent();
        if (intent != null) {
            // Position 0 when "pos" is missing.
            startPosition = intent.getIntExtra("pos", 0);
        }

        // Initialize the position
        currentPosition = startPosition;

        // Runs 2000 ms per image with a 2000 ms tick, e.g. 5 images give a 10000 ms timer; an
        // empty list gives a zero-length run.
        slideTimer = new SlideShowTimer(this, 2000L * DisplayImageActivity.imageList.size(), 2000L).start();
    }
}
