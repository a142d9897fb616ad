package com.zallalia.gfzipe.Ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import binding.ThrottledClickListener;
import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

/**
 * Sets the toolbar and version fields on AboutUsActivity and wires the back icon to onViewClicked.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
    public View backButton;

    public AboutUsActivity_ViewBinding(AboutUsActivity aboutUsActivity, View view) {
        aboutUsActivity.toolbar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        aboutUsActivity.txtVersion = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.txt_version, "field 'txtVersion'"), R.id.txt_version, "field 'txtVersion'", AppCompatTextView.class);
        // Kept in a field so the click target stays reachable after construction.
        backButton = ViewBindingUtils.findRequiredView(view, R.id.ic_back, "method 'onViewClicked'");
        backButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void handleClick(View clicked) {
                // Goes to onViewClicked, which finishes without the interstitial.
                aboutUsActivity.onViewClicked();
            }
        });
    }
}
