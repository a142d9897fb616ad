/*
 * Shows a searchable list of songs. The list is built on a background thread from
 * SelectionState.allSongs, keeping only entries whose file still exists. Each edit of etSearch,
 * and each SearchEvent arriving on the greenrobot EventBus, runs the adapter's filter with the new
 * text. HistoryChangeEvent from EventBusHolder goes to SearchRemovedListener. The back key calls
 * closeSearch, which hides the keyboard and pops the screen after a delay; onDestroy undoes both
 * bus registrations.
 */
package com.zallalia.gfzipe.music.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import events.SearchEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.ui.adapter.MusicSearchAdapter;

import models.SongItem;

import java.util.ArrayList;

import app.music.actions.MusicSearchBackClickListener;
import app.music.actions.SearchErrorHandler;
import app.music.actions.SearchRemovedListener;
import app.music.actions.SearchResultsUpdater;

import musicstate.SelectionState;

import app.gallery.helpers.ObservableUtils;

import org.greenrobot.eventbus.EventBus;

import events.HistoryChangeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.schedulers.Schedulers;

import utils.EventBusHolder;

/**
 * Listener objects receive this fragment, and every field here is public, so they can reach any of
 * it.
 */
public class MusicSearchFragment
        extends Fragment
        implements MusicSearchAdapter.ItemClickListener,
                MusicSearchAdapter.MoreClickListener {
    @BindView(R.id.card_search)
    public CardView card_search;

    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.li_history_toolBar)
    public FrameLayout li_history_toolBar;
    @BindView(R.id.li_noData)
    public LinearLayout li_noData;

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    @BindView(R.id.rv_modules_list)
    public RecyclerView rv_modules_list;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    public static final int i = 0;
    public MusicSearchAdapter searchAdapter;
    /**
     * Rebuilt on each onCreateView call: it is cleared on the main thread, then filled by the
     * loader thread.
     */
    public ArrayList<SongItem> songs = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_music_search, container, false);
        ButterKnife.bind(this, root);
        // register throws if this object is already registered. onCreateView can run more than
        // once per fragment, while unregister waits for onDestroy, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        this.searchAdapter = new MusicSearchAdapter(getActivity());
        this.searchAdapter.itemClickListener = this;
        this.searchAdapter.moreClickListener = this;
        this.rv_modules_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.rv_modules_list.setAdapter(this.searchAdapter);

        this.iv_back.setOnClickListener(new MusicSearchBackClickListener(this));
        // This is the inverse of the history screen on the shared layout: the search card shows,
        // both toolbars hide, and the list waits behind the progress bar.
        this.toolbar.setVisibility(View.GONE);
        this.card_search.setVisibility(View.VISIBLE);
        this.li_history_toolBar.setVisibility(View.GONE);
        this.progress_bar.setVisibility(View.VISIBLE);
        this.li_noData.setVisibility(View.GONE);
        this.rv_modules_list.setVisibility(View.GONE);
        // Clearing before the thread starts keeps a rebuilt view from appending a second copy of
        // the songs.
        this.songs.clear();
        new Thread(new Runnable() {
            public void run() {
                // Example: if allSongs holds 10 songs and 2 of their files were deleted, songs
                // ends with 8 entries, in allSongs order.
                for (SongItem s : SelectionState.allSongs) {
                    if (s.file.exists())
                        MusicSearchFragment.this.songs.add(s);
                }
                // getActivity() is null once the fragment has detached, and in that case the
                // result is not posted.
                FragmentActivity activity = MusicSearchFragment.this.getActivity();
                if (activity != null)
                    activity.runOnUiThread(new SearchResultsUpdater(MusicSearchFragment.this));
            }
        }).start();

        // Filed under this fragment as its key, so unSubscribe(this) in onDestroy removes it.
        // SearchErrorHandler receives errors from the stream.
        EventBusHolder.getInstance().addSubscription(this,
                ObservableUtils.subscribeInBackground(EventBusHolder
                        .getInstance()
                        .toObservable(HistoryChangeEvent.class)
                        .subscribeOn(Schedulers.io()))
                        .subscribe(
                                new SearchRemovedListener(this),
                                SearchErrorHandler.instance));
        this.etSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Filters on every change, so results follow typing with no submit step. Android's
            // Filter runs the filtering asynchronously and publishes results on the main thread.
            public void afterTextChanged(Editable s) {
                MusicSearchFragment.this.searchAdapter.getFilter().filter(s);
            }
        });
        this.etSearch.requestFocus();
        this.etSearch.setFocusableInTouchMode(true);
        this.etSearch.setFocusable(true);
        this.etSearch.setSelected(true);

        EditText editText = this.etSearch;
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 3 is EditorInfo.IME_ACTION_SEARCH. Other actions fall through to the editor's
                // default handling.
                if (actionId != 3)
                    return false;
                // search action only hides the keyboard
                InputMethodManager im = (InputMethodManager) MusicSearchFragment.this.getActivity().getSystemService("input_method");
                // Hides the keyboard only while the input method is taking text. It needs the
                // focused view's window token to do so.
                if (im.isAcceptingText()) {
                    View view = MusicSearchFragment.this.getActivity().getCurrentFocus();
                    if (view != null) {
                        im = (InputMethodManager) MusicSearchFragment.this.getActivity().getSystemService("input_method");
                        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                // Returning true consumes the action, so the editor takes no further step.
                return true;
            }
        });
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // 4 is KEYCODE_BACK. ACTION_DOWN is consumed as well, but only ACTION_UP acts, so
                // closeSearch runs once per press.
                if (keyCode != 4)
                    return false;

                if (event.getAction() == KeyEvent.ACTION_UP)
                    MusicSearchFragment.this.closeSearch();
                return true;
            }
        });
        return root;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreateView. Because that registration is guarded, one
        // unregister is enough.
        EventBus.getDefault().unregister(this);
        // Drops the HistoryChangeEvent subscription filed under this fragment.
        EventBusHolder.getInstance().unSubscribe(this);
        super.onDestroy();
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread. The null check covers the window in
     * which the fragment is registered but searchAdapter has not yet been assigned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchEvent searchEvent) {
        if (this.searchAdapter != null) {
            this.searchAdapter.getFilter().filter(searchEvent.query);
        }
    }

    /**
     * Hides the soft keyboard if it is showing, then calls onBackPressed on the host 300 ms later.
     * The delay uses a Handler on the calling thread's Looper, so the method must be called from a
     * Looper thread such as the main thread. The activity is read again when the delay ends,
     * because the fragment may have detached in the meantime.
     */
    public void closeSearch() {
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService("input_method");
        if (im.isAcceptingText()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                im = (InputMethodManager) getActivity().getSystemService("input_method");
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
            if (MusicSearchFragment.this.getActivity() != null)
                MusicSearchFragment.this.getActivity().onBackPressed();
            }
        }, 300L);
    }
}
