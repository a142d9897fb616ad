package com.zallalia.gfzipe.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the image viewer, the video player and the music home screen.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Page listener type of the viewer and the video player.
     */
    public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
