package com.zallalia.gfzipe.Ui.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.utils.CustomViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.editor.VideoPagerAdapter;
import app.gallery.helpers.ObservableUtils;
import app.listeners.VideoDeleteCallback;
import app.listeners.VideoMenuItemListener;
import app.listeners.VideoPageChangeListener;
import app.listeners.VideoPlayErrorHandler;
import app.listeners.VideoPlayScanListener;
import base.BaseActivity;
import events.DeletedFilesEvent;
import events.ScanResult;
import model.MediaItem;
import player.VideoControlListener;
import rx.schedulers.Schedulers;
import util.FileNameUtils;
import utils.CopyMoveState;
import utils.EventBusHolder;
import utils.FileUtils;
import utils.PreferenceUtils;

/**
 * The video player: one page per video of videoList, opened at extra "pos"; swipe or the
 * previous and next buttons move between them. The menu copies, moves, deletes or shows details.
 */
public class VideoPlayActivity extends BaseActivity implements VideoControlListener, View.OnClickListener {
    /** The videos to play, set by the screen that opens the player. */
    public static List<MediaItem> videoList = new ArrayList<>();
    /** The toolbar over the pages; a page tap hides it, a swipe shows it again. */
    public static View toolbarLayout;
    public static RelativeLayout rootLayout;

    public CustomViewPager viewPager;
    public VideoPagerAdapter pagerAdapter;
    public int currentPosition;
    public int lastPosition;
    public TextView txtTitle;
    /** 1 while a delete of the shown video waits (for its confirmation or the SD-card grant). */
    public int actionType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        rootLayout = findViewById(R.id.lout_root);
        toolbarLayout = findViewById(R.id.lout_toolbar);
        txtTitle = findViewById(R.id.txt_header_title);
        viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        currentPosition = getIntent().getIntExtra("pos", 0);
        lastPosition = currentPosition;
        pagerAdapter = new VideoPagerAdapter(this, videoList, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new VideoPageChangeListener(this));
        viewPager.setCurrentItem(currentPosition);
        txtTitle.setText(videoList.get(currentPosition).name);
        EventBusHolder bus = EventBusHolder.getInstance();
        bus.addSubscription(this, ObservableUtils.subscribeInBackground(bus.toObservable(ScanResult.class)
                .subscribeOn(Schedulers.io())).subscribe(new VideoDeleteCallback(this), VideoPlayErrorHandler.INSTANCE));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.iv_more) {
            PopupMenu popupMenu = new PopupMenu(this, view);
            popupMenu.getMenuInflater().inflate(R.menu.video_play_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new VideoMenuItemListener(this));
            popupMenu.show();
        }
    }

    @Override
    public void playNext(int position) {
        if (position + 1 < videoList.size()) {
            viewPager.setCurrentItem(position + 1);
        }
    }

    @Override
    public void playPrevious(int position) {
        if (position > 0) {
            viewPager.setCurrentItem(position - 1);
        }
    }

    /** Hands the shown video to the storage browser, which opens to pick where to copy or move it. */
    public void startCopyMove() {
        File file = new File(videoList.get(viewPager.getCurrentItem()).path);
        String sdCard = FileNameUtils.getStoragePath(this, true);
        CopyMoveState.inRoot = sdCard != null && file.getPath().startsWith(sdCard);
        CopyMoveState.selectedFiles = new ArrayList<>();
        CopyMoveState.selectedFiles.add(file);
        Intent intent = new Intent(this, StorageActivity.class);
        intent.putExtra(getString(R.string.type_tag), getString(R.string.copy_move));
        startActivity(intent);
    }

    /** Deletes the shown video; the pager drops its page when the ScanResult comes back. */
    public void onActionConfirmed() {
        actionType = 0;
        String path = videoList.get(viewPager.getCurrentItem()).path;
        if (!FileUtils.deleteFile(new File(path), this)) {
            return;
        }
        MediaScannerConnection.scanFile(this, new String[]{path}, null, VideoPlayScanListener.INSTANCE);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        EventBusHolder.getInstance().post(new ScanResult(new ArrayList<>(), 3, paths));
        EventBusHolder.getInstance().post(new DeletedFilesEvent(paths));
        Toast.makeText(this, getString(R.string.delete_sucess_msg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Destroys the pages, so their pending hide callbacks, which use toolbarLayout, go too.
        viewPager.setAdapter(null);
        if (rootLayout == findViewById(R.id.lout_root)) {
            rootLayout = null;
            toolbarLayout = null;
        }
        super.onDestroy();
    }

    /** The SD-card grant (request 300) resumes a waiting delete. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FileListActivity.REQUEST_SD_TREE && resultCode == RESULT_OK && data != null
                && data.getData() != null) {
            PreferenceUtils.saveUri(this, data.getData().toString());
            try {
                getContentResolver().takePersistableUriPermission(data.getData(), data.getFlags() & 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (actionType == 1) {
                onActionConfirmed();
            }
        }
    }
}
