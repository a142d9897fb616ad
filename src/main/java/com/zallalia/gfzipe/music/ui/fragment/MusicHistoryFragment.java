/*
 * Shows the song history list in a fragment that shares the activity_music_search layout with the
 * search screen, hiding the search card and showing the history toolbar. onCreateView wires the
 * adapter and click listeners, shows the progress bar, starts HistoryLoader on a new thread and
 * subscribes a HistoryRemoveHandler to HistoryChangeEvent. onDestroyView drops that subscription.
 * This fragment is the adapter's selectionListener, and updateSelection swaps the title bar for a
 * selection bar. The back arrow's visibility then tells the hardware back key whether to leave the
 * screen or act on the selection.
 */
package com.zallalia.gfzipe.music.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.nativetemplates.TemplateView;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.ui.adapter.MusicHistoryAdapter;

import app.music.actions.BackPressListener;
import app.music.actions.DeleteSongClickListener;
import app.music.actions.HistoryClearAllListener;
import app.music.actions.HistoryErrorHandler;
import app.music.actions.HistoryLoader;
import app.music.actions.HistoryRefreshClickListener;
import app.music.actions.HistoryRemoveHandler;

import app.gallery.helpers.ObservableUtils;

import app.ads.AdManager;

import events.HistoryChangeEvent;


import models.SongItem;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

import utils.EventBusHolder;

/**
 * Listener objects are built with a reference to this fragment, and every field here is public, so
 * they can reach any of it.
 */
public class MusicHistoryFragment
        extends Fragment
        implements MusicHistoryAdapter.SelectionListener,
                MusicHistoryAdapter.OptionsListener {
    /**
     * Created in onCreateView and null before it; updateSelection and the back-key handler both
     * dereference it.
     */
    public MusicHistoryAdapter adapter;

    @BindView(R.id.card_search)
    public CardView card_search;

    @BindView(R.id.imgDelete)
    public ImageView imgDelete;

    @BindView(R.id.imgSelectDeselect)
    public ImageView imgSelectDeselect;
    /**
     * Its visibility is the selection flag read by the back-key handler: VISIBLE outside selection
     * mode, GONE inside it.
     */
    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @BindView(R.id.li_history_toolBar)
    public FrameLayout li_history_toolBar;
    @BindView(R.id.li_noData)
    public LinearLayout li_noData;
    /**
     * Selection bar. updateSelection shows it for any count above zero and hides it at zero.
     */
    @BindView(R.id.li_select_layout)
    public LinearLayout li_select_layout;

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    @BindView(R.id.rv_modules_list)
    public RecyclerView rv_modules_list;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txtCount)
    public TextView txtCount;
    @BindView(R.id.txt_header_title)
    public TextView txt_header_title;

    public static final int i = 0;
    public ArrayList<SongItem> songs = new ArrayList();

    /**
     * Switches the header between title mode and selection mode based on the two counts. For 3 of
     * 3 selected, allSelected becomes true, the count text reads 3 followed by the
     * tag_space_selected string, and the select icon is shown. For 2 of 3, allSelected is false
     * and the unselect icon is shown. A count of zero or below leaves selection mode entirely.
     * When the count is above zero, getActivity() must be non-null, because getDrawable is called
     * on it.
     */
    public void updateSelection(int selectedCount, int totalCount) {
        if (selectedCount > 0) {
            this.li_select_layout.setVisibility(View.VISIBLE);
            this.txt_header_title.setVisibility(View.GONE);
            this.iv_back.setVisibility(View.GONE);
            if (selectedCount == totalCount) {
                this.adapter.allSelected = true;
                this.txtCount.setText(selectedCount +
                        getString(R.string.tag_space_selected));
                ImageView imageView = this.imgSelectDeselect;
                Context context = getActivity();
                // reads the helper's static lock before loading the drawable
                imageView.setImageDrawable(context.getDrawable(R.drawable.__image_select));
            } else {
                this.adapter.allSelected = false;
                this.txtCount.setText(selectedCount +
                        getString(R.string.tag_space_selected));
                ImageView imageView = this.imgSelectDeselect;
                Context context = getActivity();
                imageView.setImageDrawable(context.getDrawable(R.drawable.__image_unselect));
            }
        } else {
            // Only this zero branch clears selectionMode. It also brings back the title and the
            // back arrow, which the back key reads.
            MusicHistoryAdapter adapter = this.adapter;
            adapter.allSelected = false;
            adapter.selectionMode = false;
            this.li_select_layout.setVisibility(View.GONE);
            this.txt_header_title.setVisibility(View.VISIBLE);
            this.iv_back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_music_search, container, false);
        ButterKnife.bind(this, root);

        // The ad view is looked up directly by id and is not one of the bound fields.
        AdManager.showCachedNativeAd(getActivity(), (TemplateView) root.findViewById(R.id.my_template2));


        // This fragment is registered as both the selection listener and the options listener of
        // the adapter.
        this.adapter = new MusicHistoryAdapter(getActivity());
        this.adapter.selectionListener = this;
        this.adapter.optionsListener = this;
        this.rv_modules_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.rv_modules_list.setAdapter(this.adapter);
        this.iv_back.setOnClickListener(new BackPressListener(this));

        this.imgSelectDeselect.setOnClickListener(new HistoryClearAllListener(this));

        this.iv_close.setOnClickListener(new HistoryRefreshClickListener(this));

        this.imgDelete.setOnClickListener(new DeleteSongClickListener(this));
        // Starts in a loading state: only the history toolbar and the progress bar show. Nothing
        // in this method reveals the list or the empty view again.
        this.card_search.setVisibility(View.GONE);
        this.li_history_toolBar.setVisibility(View.VISIBLE);
        this.progress_bar.setVisibility(View.VISIBLE);
        this.li_noData.setVisibility(View.GONE);
        this.rv_modules_list.setVisibility(View.GONE);
        // Loading runs on a plain thread, so onCreateView returns without waiting for it.
        new Thread(new HistoryLoader(this)).start();
        // The subscription is filed under this fragment as its key, which is how unSubscribe(this)
        // in onDestroyView finds it. HistoryErrorHandler receives errors from the stream.
        EventBusHolder.getInstance().addSubscription(this,
                ObservableUtils.subscribeInBackground(EventBusHolder
                        .getInstance()
                        .toObservable(HistoryChangeEvent.class)
                        .subscribeOn(Schedulers.io()))
                        .subscribe(
                                new HistoryRemoveHandler(this),
                                HistoryErrorHandler.instance));
        // The root must be focusable and focused for its OnKeyListener to receive hardware key
        // events.
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // 4 is KeyEvent.KEYCODE_BACK. Any other key is left for default handling.
                if (keyCode != 4)
                    return false;

                // 0 is View.VISIBLE. A visible back arrow means no selection is active, so the
                // host activity handles back.
                if (MusicHistoryFragment.this.iv_back.getVisibility() == 0) {
                    MusicHistoryFragment.this.getActivity().onBackPressed();
                } else {

                    // In selection mode, back does not leave the screen: allSelected is forced to
                    // true and control passes to toggleSelectAll.
                    MusicHistoryFragment.this.adapter.allSelected = true;
                    MusicHistoryFragment.this.adapter.toggleSelectAll();
                }
                // Every back-key event is consumed, down and up alike.
                return true;
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        // Drops the subscription that onCreateView filed under this fragment.
        EventBusHolder.getInstance().unSubscribe(this);
        super.onDestroyView();
    }

}
