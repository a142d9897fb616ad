/*
 * Shows the songs of one collection, chosen by the type argument. Type 0 reads a name and a
 * playId, type 1 takes its title from the favourites string, and types 3 and 4 read a name.
 * onCreateView sets the title, wires SubAlbumSongsAdapter, starts the loader thread for that type
 * and subscribes to HistoryChangeEvent and PlaylistAddEvent; onDestroyView drops those
 * subscriptions. updateSongs copies the songs list into the adapter and switches from the progress
 * bar to the list or the empty view.
 */
package com.zallalia.gfzipe.music.ui.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.ui.adapter.SubAlbumSongsAdapter;

import events.HistoryChangeEvent;
import events.PlaylistAddEvent;

import androidx.appcompat.app.AppCompatActivity;

import models.SongItem;

import java.util.ArrayList;

import app.music.actions.SubAlbumDeleteListener;
import app.music.actions.SubAlbumErrorHandler;
import app.music.actions.SubAlbumErrorHandlerAlt;
import app.music.actions.SubAlbumPlaylistLoader;
import app.music.actions.SubAlbumSongLoader;
import app.music.actions.SubAlbumSongsLoader;
import app.music.actions.SubAlbumSongsRemovedListener;

import app.gallery.helpers.ObservableUtils;

import app.ads.AdManager;

import rx.schedulers.Schedulers;

import utils.EventBusHolder;

/**
 * Listener and loader objects receive this fragment, and every field here is public, so they can
 * reach any of it.
 */
public class MusicSubAlbumFragment
        extends Fragment
        implements SubAlbumSongsAdapter.ClickListener,
        SubAlbumSongsAdapter.OptionsListener {
    public static final int i = 0;
    public SubAlbumSongsAdapter adapter;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.li_noData)
    public LinearLayout li_noData;

    @BindView(R.id.ll_class)
    public LinearLayout ll_class;

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    @BindView(R.id.rv_modules_list)
    public RecyclerView rv_modules_list;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txt_album_name)
    public TextView txt_album_name;
    @BindView(R.id.txt_sub_header)
    public TextView txt_sub_header;
    /**
     * Source list for updateSongs. Type 0 replaces it with a fresh list in onCreateView.
     */
    public ArrayList<SongItem> songs = new ArrayList();

    /**
     * Copies songs into the adapter's own list and redraws it. Example: with 12 songs, the
     * sub-header reads 12 followed by the space_songs string, the list shows and the empty view
     * hides. With 0 songs, the empty view shows above an empty list. It touches views, so it must
     * run on the main thread.
     */
    public void updateSongs() {
        ArrayList<SongItem> s = this.songs;
        this.adapter.songs.clear();
        this.adapter.songs.addAll(s);
        this.adapter.notifyDataSetChanged();
        this.txt_sub_header.setText(this.songs.size() +
                getString(R.string.space_songs));
        this.progress_bar.setVisibility(View.GONE);
        this.rv_modules_list.setVisibility(View.VISIBLE);
        if (this.songs.size() > 0) {
            this.li_noData.setVisibility(View.GONE);
        } else {
            this.li_noData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * -1 means no id. Only type 0 reads playId from the arguments.
     */
    public int playId = -1;
    /**
     * Type 1 keeps this default, because it never reads NameAlbum.
     */
    public String albumName = "Fav";
    /**
     * onCreateView overwrites this from the type argument, where the default is 1.
     */
    public int albumType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_sub_album, container,
                false);
        ButterKnife.bind(this, root);


        AdManager.showCachedNativeAd(getActivity(), (TemplateView) root.findViewById(R.id.my_template2));
        // getArguments() must be non-null. Any type other than 0, 1, 3 or 4 sets no title and
        // starts no loader.
        this.albumType = getArguments().getInt("type", 1);
        if (this.albumType == 0) {

            this.albumName = getArguments().getString("NameAlbum");


            this.playId = getArguments().getInt("playId", -1);

            this.txt_album_name.setText(this.albumName);

            // Type 0 starts from an empty list before its loader runs.
            this.songs = new ArrayList();

        } else if (this.albumType == 1) {

            this.txt_album_name.setText(getString(R.string.favourites));

        } else if (this.albumType == 3 || this.albumType == 4) {

            this.albumName = getArguments().getString("NameAlbum");

            this.txt_album_name.setText(this.albumName);
        }
        // This fragment is registered as both the click listener and the options listener of the
        // adapter.
        this.adapter = new SubAlbumSongsAdapter(getActivity());
        this.adapter.clickListener = this;
        this.adapter.optionsListener = this;
        this.rv_modules_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.rv_modules_list.setAdapter(this.adapter);

        if (this.albumType == 0) {

            // The same nine columns go to each of the three loaders. A column added to one array
            // is not seen by the others.
            String[] projection = {
                    "_id",
                    "_display_name",
                    "album",
                    "artist",
                    "duration",
                    "_data",
                    "album_id",
                    "date_modified",
                    "date_added"
            };

            // Each loader runs on its own thread, and onCreateView does not wait for it.
            new Thread(new SubAlbumPlaylistLoader(this, projection)).start();

        } else if (this.albumType == 1) {

            String[] projection = {
                    "_id",
                    "_display_name",
                    "album",
                    "artist",
                    "duration",
                    "_data",
                    "album_id",
                    "date_modified",
                    "date_added"
            };

            new Thread(new SubAlbumSongLoader(this, projection)).start();

        } else if (this.albumType == 3 || this.albumType == 4) {

            String[] projection = {
                    "_id",
                    "_display_name",
                    "album",
                    "artist",
                    "duration",
                    "_data",
                    "album_id",
                    "date_modified",
                    "date_added"
            };

            new Thread(new SubAlbumSongsLoader(this, projection)).start();
        }

        // Both subscriptions are filed under this fragment, so the single unSubscribe(this) in
        // onDestroyView ends them together. Each has its own error handler.
        EventBusHolder.getInstance().addSubscription(this,
                ObservableUtils.subscribeInBackground(EventBusHolder
                        .getInstance()
                        .toObservable(HistoryChangeEvent.class)
                        .subscribeOn(Schedulers.io()))
                        .subscribe(
                                new SubAlbumDeleteListener(this),
                                SubAlbumErrorHandler.instance));
        EventBusHolder.getInstance().addSubscription(this,
                ObservableUtils.subscribeInBackground(EventBusHolder
                        .getInstance()
                        .toObservable(PlaylistAddEvent.class)
                        .subscribeOn(Schedulers.io()))
                        .subscribe(
                                new SubAlbumSongsRemovedListener(this),
                                SubAlbumErrorHandlerAlt.instance));


        ((AppCompatActivity) getActivity()).setSupportActionBar(this.toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The host must be an AppCompatActivity, or the casts above throw. The navigation icon
        // exists once home-as-up is enabled; it is tinted black with SRC_ATOP, so it keeps its
        // shape and takes the colour.
        this.toolbar.getNavigationIcon()
                .setColorFilter(getResources().getColor(R.color.black),
                        PorterDuff.Mode.SRC_ATOP);
        // A single space rather than the name, so the collapsing header draws no visible title;
        // txt_album_name shows the name instead.
        this.collapsing_toolbar.setTitle(" ");
        // White scrim colours for the collapsed toolbar and the status bar area.
        this.collapsing_toolbar.setContentScrimColor(getResources()
                .getColor(R.color.white));
        this.collapsing_toolbar.setStatusBarScrimColor(getResources()
                .getColor(R.color.white));

        return root;
    }

    @Override
    public void onDestroyView() {
        // Ends both event subscriptions before the view is torn down.
        EventBusHolder.getInstance().unSubscribe(this);
        super.onDestroyView();
    }


}
