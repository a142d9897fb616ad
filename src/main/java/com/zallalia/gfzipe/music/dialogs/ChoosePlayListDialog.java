/*
 * Shows a centred, untitled dialog with a favourites row, a new-playlist row and a RecyclerView of
 * saved playlists from the shared AppDatabase. onCreate binds the views and starts a background
 * thread running LoadPlaylistsRunnable, which receives the dialog and so can reach its database,
 * playLists and list. The two rows get click listeners that also receive the dialog. Tapping a
 * listed playlist passes result 3 and that entry to the PlayListSelectListener, then dismisses the
 * dialog.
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
import com.zallalia.gfzipe.music.database.models.AppDatabase;

import app.music.entities.PlaylistEntry;

import listeners.FavPlaylistClickListener;
import listeners.LoadPlaylistsRunnable;
import listeners.NewPlaylistClickListener;

import views.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public class ChoosePlayListDialog extends Dialog {

    public Activity activity;
    public PlayListSelectListener listener;
    @BindView(R.id.li_fav_playlist)
    public LinearLayout li_fav_playlist;


    @BindView(R.id.li_new_playlist)
    public LinearLayout li_new_playlist;
    @BindView(R.id.rv_playList)
    public RecyclerView rv_playList;

    /**
     * Backs the adapter, which reads it by position in onBindViewHolder and onClick. Whatever
     * fills it must do so before rows are bound at those positions.
     */
    public List<PlaylistEntry> playLists = new ArrayList<>();
    public AppDatabase database;


    public ChoosePlayListDialog(Activity activity, PlayListSelectListener listener) {
        super(activity, R.style.WideDialog);
        this.activity = activity;
        this.listener = listener;
        // Fetched in the constructor so the database is ready before onCreate starts the loading
        // thread.
        database = AppDatabase.getInstance(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choose_playlist_dialog);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);

        // Bound after setContentView so the decor view already contains the choose_playlist_dialog
        // layout that holds the three ids.
        ButterKnife.bind(this, getWindow().getDecorView());



        // Runs off the UI thread, since Room rejects queries on the main thread unless the builder
        // allows them.
        Thread loadPlayLists = new Thread(new LoadPlaylistsRunnable(this));
        loadPlayLists.start();

        li_new_playlist.setOnClickListener(new NewPlaylistClickListener(this));

        li_fav_playlist.setOnClickListener(new FavPlaylistClickListener(this));

    }

    /**
     * Non-static, so it reads the dialog's playLists and listener directly instead of holding
     * copies.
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


                // With no listener the tap does nothing and the dialog stays open.
                if (ChoosePlayListDialog.this.listener != null) {
                    // The entry is taken at the holder's current adapter position, so a row that
                    // has moved still reports the playlist it now shows.
                    ChoosePlayListDialog.this.listener.onPlayListSelected
                            (3,playLists.get(getAdapterPosition()));
                    ChoosePlayListDialog.this.dismiss();
                }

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

            holder.txt_playName.setText(playLists.get(position).playlistName);


        }

        @Override
        public int getItemCount() {
            return playLists.size();

        }
    }


    /**
     * Receives a result code and the chosen entry; rows of this dialog's list pass 3.
     */
    public interface PlayListSelectListener {
        void onPlayListSelected(int result, PlaylistEntry entry);
    }
}
