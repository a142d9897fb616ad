/*
 * Shows a centred, untitled dialog listing song names supplied by the caller, with cancel and
 * submit rows. onCreate binds the views, starts LoadSongsRunnable on a new thread with the dialog,
 * and then attaches DuplicateSongFirstClickListener to cancel and DuplicateSongSecondClickListener
 * to submit. Each receives the dialog, so it can reach songs, the list and the SongActionListener.
 * The inner adapter reuses the playlist row layout to show each name.
 */
package com.zallalia.gfzipe.music.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallalia.gfzipe.R;

import listeners.LoadSongsRunnable;

import views.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public class DuplicateSongDialog extends Dialog {

    public Activity activity;
    /**
     * The constructor stores the caller's list itself rather than a copy. The adapter reads it by
     * position and sizes the list from it.
     */
    public List<String> songs = new ArrayList<>();
    public SongActionListener listener;
    @BindView(R.id.li_cancel)
    public LinearLayout li_cancel;
    @BindView(R.id.li_submit)
    public LinearLayout li_submit;
    @BindView(R.id.rv_songsList)
    public RecyclerView rv_songsList;



    public DuplicateSongDialog(Activity activity, List<String> songs, SongActionListener listener) {
        super(activity, R.style.WideDialog);
        this.activity = activity;
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.duplicate_song_dialog);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);

        ButterKnife.bind(this, getWindow().getDecorView());



        // Started only after binding, so the bound fields are already set when the runnable runs.
        Thread loadPlayLists = new Thread(new LoadSongsRunnable(this));
        loadPlayLists.start();

        li_cancel.setOnClickListener(new DuplicateSongFirstClickListener(this));

        li_submit.setOnClickListener(new DuplicateSongSecondClickListener(this));

    }

    /**
     * Non-static, so it reads the dialog's songs list directly. Rows reuse the item_playlist
     * layout and its txt_playName view.
     */
    public class playListAdapter extends RecyclerView.Adapter<playListAdapter.ViewHolderData> {


        public class ViewHolderData extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.txt_playName)
            public TextView txt_playName;

            public ViewHolderData(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {


            }

        }



        public playListAdapter(Context context) {
        }

        @Override
        public playListAdapter.ViewHolderData onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ViewHolderData(ViewInflater.inflate(parent, R.layout.item_playlist, parent, false));
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(playListAdapter.ViewHolderData holder, int position) {

            // A song named Intro appears as "-", a tab, then "Intro".
            holder.txt_playName.setText("-\t" + songs.get(position));


        }

        @Override
        public int getItemCount() {
            return songs.size();

        }
    }


    /**
     * Receives an int result code reported for the dialog's actions.
     */
    public interface SongActionListener {
        void onSongAction(int result);
    }
}
