/*
 * Connects HomeFragment1's views for ButterKnife. ButterKnife.bind finds this class by the
 * target's class name plus _ViewBinding and constructs it with the inflated root view. The
 * constructor assigns each bound field by id. It fails at once through findRequiredView if an id
 * is missing, and through castView if the view has a different type. It then routes clicks on the
 * internal-storage view to the fragment's onClick.
 */
package com.zallalia.gfzipe.Ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment1_ViewBinding implements  Unbinder {
    public View internalStorageView;

        public HomeFragment1_ViewBinding(final HomeFragment1 target, View view) {

            target.li_bottomss1 = Utils.castView(Utils.findRequiredView(view, R.id.li_bottomss1, "field 'li_bottomss1'"), R.id.li_bottomss1, "field 'li_bottomss1'", PercentRelativeLayout.class);
            target.rv_itemsList = Utils.castView(Utils.findRequiredView(view, R.id.rv_itemsList, "field 'rv_itemsList'"), R.id.rv_itemsList, "field 'rv_itemsList'", RecyclerView.class);
            target.rv_itemsList1 = Utils.castView(Utils.findRequiredView(view, R.id.rv_itemsList1, "field 'rv_itemsList1'"), R.id.rv_itemsList1, "field 'rv_itemsList1'", RecyclerView.class);
            target.storage_progress = Utils.castView(Utils.findRequiredView(view, R.id.storage_progress, "field 'storage_progress'"), R.id.storage_progress, "field 'storage_progress'", ProgressBar.class);

            target.txtInternalStorage = Utils.castView(Utils.findRequiredView(view, R.id.txt_internal_storage, "field 'txtInternalStorage'"), R.id.txt_internal_storage, "field 'txtInternalStorage'", TextView.class);
            target.txtInternalStorage1 = Utils.castView(Utils.findRequiredView(view, R.id.txt_internal_storage1, "field 'txtInternalStorage1'"), R.id.txt_internal_storage1, "field 'txtInternalStorage1'", TextView.class);
            target.txtInternalStorage2 = Utils.castView(Utils.findRequiredView(view, R.id.txt_internal_storage2, "field 'txtInternalStorage2'"), R.id.txt_internal_storage2, "field 'txtInternalStorage2'", TextView.class);
            // Kept as a field so the click view stays reachable after construction.
            internalStorageView = Utils.findRequiredView(view, R.id.li_internalStorage, "method 'onClick'");
            // ButterKnife's debouncing listener filters rapid repeat clicks first; the fragment's
            // own one-second lock then applies to the clicks that get through.
            internalStorageView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }

    @Override
    public void unbind() {
    }
}
