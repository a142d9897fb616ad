/*
 * Opens a store page for a tapped home ad. The item's id is appended to the play_store_link string
 * resource and launched from HomeFragment2 as a VIEW intent.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.fragment.HomeFragment2;
import com.zallalia.gfzipe.adapter.AdsAdapter;

import java.util.Objects;

import model.HomeItem;

public class HomeAdClickListener implements AdsAdapter.HomeMenuListener {
    public final HomeFragment2 fragment;

    public HomeAdClickListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int i, View view, HomeItem homeItem) {
        // The position and view arguments are not read; only homeItem.id shapes the link.
        Fragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // Errors such as no activity able to open the URI are caught and printed, so a bad link
        // does not crash the fragment.
        try {
            String concat = fragment.getString(R.string.play_store_link) + homeItem.id;
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(concat));
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
