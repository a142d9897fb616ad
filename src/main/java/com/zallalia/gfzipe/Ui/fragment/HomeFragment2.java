/*
 * Home's first page rotates a house banner and shows promoted apps in a four-column grid. A
 * java.util.Timer fires HomeTimerTask every three seconds off the main thread, and the main-looper
 * handler swaps the image on message 100. The timer is created in onCreateView and cancelled in
 * onDestroyView, which also nulls ivBanner so that a message already queued does nothing.
 */
package com.zallalia.gfzipe.Ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.HomeActivity;
import com.zallalia.gfzipe.adapter.AdsAdapter;

import java.util.ArrayList;
import java.util.Timer;

import app.ads.AdManager;
import app.ui.listener.HomeAdClickListener;
import app.ui.listener.HomeTimerTask;
import model.HomeItem;

/**
 * Home's page 0: the house banners, the next one every few seconds, and the grid of promoted apps
 * (a tap opens the app's store page). Promoted apps come with ads, so the grid stays empty while
 * none are served.
 */
public class HomeFragment2 extends Fragment {
    /** Message 100, sent by HomeTimerTask, shows the next banner. */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100 && ivBanner != null) {
                // The index wraps modulo the array length; with three banners, index 2 goes back
                // to 0.
                bannerIndex = (bannerIndex + 1) % AdManager.bannerImages.length;
                ivBanner.setImageResource(AdManager.bannerImages[bannerIndex]);
            }
        }
    };
    public ImageView ivBanner;
    public int bannerIndex;
    public Timer timer;
    public ArrayList<HomeItem> promotedApps = new ArrayList<>();

    public HomeFragment2() {
    }

    /**
     * The activity argument is ignored; this constructor behaves the same as the empty one.
     */
    public HomeFragment2(HomeActivity activity) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home2, container, false);
        ivBanner = rootView.findViewById(R.id.iv_banner);
        // bannerIndex survives on the fragment, so a recreated view resumes on the banner shown
        // last.
        ivBanner.setImageResource(AdManager.bannerImages[bannerIndex]);
        RecyclerView rvPromoted = rootView.findViewById(R.id.rv_promoted);
        rvPromoted.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        AdsAdapter adapter = new AdsAdapter(getActivity(), promotedApps);
        adapter.itemClickListener = new HomeAdClickListener(this);
        rvPromoted.setAdapter(adapter);
        timer = new Timer();
        // The first tick comes after 3000 ms and then every 3000 ms; a new Timer is made each time
        // the view is created, so each one must be cancelled.
        timer.schedule(new HomeTimerTask(this), 3000, 3000);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        timer.cancel();
        ivBanner = null;
        super.onDestroyView();
    }
}
