/*
 * Performs the view lookups and click wiring declared by the annotations on AboutUsActivity. The
 * constructor finds each required view under the given root, casts it and assigns it to the
 * activity's fields. It also routes clicks on the back icon to onViewClicked.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.gfzipe.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    public View backButton;

    public AboutUsActivity_ViewBinding(AboutUsActivity aboutUsActivity, View view) {
        aboutUsActivity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        aboutUsActivity.txtVersion = Utils.castView(Utils.findRequiredView(view, R.id.txt_version, "field 'txtVersion'"), R.id.txt_version, "field 'txtVersion'", AppCompatTextView.class);
        backButton = Utils.findRequiredView(view, R.id.ic_back, "method 'onViewClicked'");
        // The debouncing listener ignores rapid repeat clicks, so one burst calls onViewClicked
        // once.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                aboutUsActivity.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
