/*
 * Tab layout that can draw a divider drawable between its tabs.
 */
package com.zallalia.gfzipe.Gallery.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.zallalia.gfzipe.R;

public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupDividers(Context context) {
        // A TabLayout's first child is its tab strip; SHOW_DIVIDER_MIDDLE draws dividers only
        // between tabs, not at either end.
        LinearLayout mSlidingTabStrip = (LinearLayout) getChildAt(0);
        mSlidingTabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mSlidingTabStrip.setDividerDrawable(context.getDrawable(R.drawable._tab_devider));
    }
}
