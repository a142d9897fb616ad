package com.zallalia.gfzipe.adapter;

import android.content.Intent;

import com.zallalia.gfzipe.Ui.activity.VideoActivity;
import com.zallalia.gfzipe.Ui.activity.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import model.MediaItem;

/**
 * The Videos screen's grid: the Images grid, with a video's length on its thumbnail; a tap opens
 * the video player.
 */
public class VideoAdapter extends PhotoAdapter {

    public VideoAdapter(VideoActivity activity, List<Object> items) {
        super(activity, items);
    }

    @Override
    protected void onItemClick(int position) {
        toggleOrOpen(position);
    }

    @Override
    protected void onItemLongClick(int position) {
        startSelection(position);
    }

    @Override
    protected void onSelectionChanged() {
        ((VideoActivity) context).refreshSelection();
    }

    @Override
    protected void open(ArrayList<MediaItem> media, int index) {
        VideoPlayActivity.videoList = media;
        context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("pos", index));
    }
}
