/*
 * Shows a centred options dialog with no title bar for one song: its title, artist, album and
 * album art, plus rows for queueing, playlists, deletion, details and favouriting. Each row gets a
 * listener object built from the dialog itself. The caller builds the dialog with an activity, a
 * song and a callback, and may set hideDeviceOptions and inPlaylist before the dialog is first
 * shown, because onCreate reads them then. onCreate binds the views, fills them from the song and
 * chooses which rows to show. It then starts a background thread that queries the favourites table
 * and posts the matching heart icon back to the UI thread.
 */
package com.zallalia.gfzipe.music.dialogs;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.database.models.AppDatabase;

import dao.PlaylistDao;

import app.music.entities.FavoriteEntry;

import listeners.AddToPlaylistClickListener;
import listeners.AddToQueueClickListener;
import listeners.DeleteFromDeviceClickListener;
import listeners.DetailsClickListener;
import listeners.FavoriteClickListener;
import listeners.PlayNextClickListener;
import listeners.RemoveFromPlaylistClickListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import musicstate.SelectionState;

public class MoreOptionsDialog extends Dialog {
    /**
     * Set by the background favourites lookup started in onCreate. It is written off the UI thread
     * and stays false until that lookup finishes.
     */
    public boolean isFavorite = false;
    public Activity activity;
    @BindView(R.id.li_add_to_queue)
    public LinearLayout li_add_to_queue;
    @BindView(R.id.li_add_to_playlist)
    public LinearLayout li_add_to_playlist;
    @BindView(R.id.li_play_next)
    public LinearLayout li_play_next;
    @BindView(R.id.li_delete_from_device)
    public LinearLayout li_delete_from_device;
    @BindView(R.id.li_details)
    public LinearLayout li_details;
    @BindView(R.id.li_removefromPlaylist)
    public LinearLayout li_removefromPlaylist;
    @BindView(R.id.txtTitle)
    public TextView txtTitle;
    @BindView(R.id.txtsubTitle)
    public TextView txtsubTitle;
    @BindView(R.id.txtsubTitle1)
    public TextView txtsubTitle1;
    @BindView(R.id.img_placeholder)
    public ImageView img_placeholder;
    @BindView(R.id.img_fav)
    public ImageView img_fav;
    public SongActionListener listener;
    public models.SongItem song;
    /**
     * Read in onCreate when the dialog is first shown; outside selection mode, true hides the
     * delete-from-device and details rows.
     */
    public boolean hideDeviceOptions = false;
    /**
     * Read in onCreate; true shows the remove-from-playlist row and false hides it.
     */
    public boolean inPlaylist = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.music_more_options_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        // Binding must come before any view field is used below. ButterKnife locates
        // MoreOptionsDialog_ViewBinding for this class and throws if a required id is missing from
        // the layout.
        ButterKnife.bind(this, getWindow().getDecorView());
        txtTitle.setText(song.title);
        txtsubTitle.setText(song.artist);
        txtsubTitle1.setText(song.album);
        Bitmap bitmap = null;
        try {
            // A missing art file is ignored silently and other read errors are only logged. In
            // both cases bitmap stays null and the placeholder drawable is shown instead.
            bitmap = MediaStore.Images.Media.getBitmap(
                    activity.getContentResolver(), song.albumArtUri);
        } catch (FileNotFoundException e) {

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            img_placeholder.setImageBitmap(bitmap);
        } else {
            img_placeholder.setImageResource(R.drawable.music_placeholder);

        }
        // Outside selection mode, hideDeviceOptions decides both device rows; in selection mode
        // only details is hidden, and the delete row keeps the visibility the layout gives it.
        if (!SelectionState.selectionMode){
            if (!hideDeviceOptions){
                li_delete_from_device.setVisibility(View.VISIBLE);
                li_details.setVisibility(View.VISIBLE);
            }else {
                li_delete_from_device.setVisibility(View.GONE);
                li_details.setVisibility(View.GONE);
            }
        }else {
            li_details.setVisibility(View.GONE);
        }
        if (inPlaylist){
            li_removefromPlaylist.setVisibility(View.VISIBLE);
        }else {
            li_removefromPlaylist.setVisibility(View.GONE);
        }
        li_add_to_playlist.setOnClickListener(new AddToPlaylistClickListener(this));
        li_play_next.setOnClickListener(new PlayNextClickListener(this));
        li_add_to_queue.setOnClickListener(new AddToQueueClickListener(this));
        li_delete_from_device.setOnClickListener(new DeleteFromDeviceClickListener(this));
        li_removefromPlaylist.setOnClickListener(new RemoveFromPlaylistClickListener(this));
        li_details.setOnClickListener(new DetailsClickListener(this));
        img_fav.setOnClickListener(new FavoriteClickListener(this));
        // Looks up the favourite state off the UI thread, then updates the icon on it.
        new Thread(new Runnable() {
            public void run() {
                // A non-null, non-empty result for the song's id and path means favourite; a null
                // or empty list means not. The flag is set before the icon update is posted.
                PlaylistDao dao = AppDatabase.getInstance(activity).getMusicDao();
                List<FavoriteEntry> favoritesList = dao.findFavorites(song.id, song.path);
                if (favoritesList != null && favoritesList.size() > 0) {
                    isFavorite = true;
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            img_fav.setImageDrawable(activity.getDrawable(R.drawable.ic_fav_image_fill));
                            img_fav.setColorFilter(ContextCompat.getColor(activity, R.color.kelly_7));
                        }
                    });
                } else {
                    isFavorite = false;
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            img_fav.setImageDrawable(activity.getDrawable(R.drawable.ic_fav_image_unfill));
                            img_fav.setColorFilter(ContextCompat.getColor(activity, R.color.gray));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Only stores references; the layout is inflated and bound in onCreate, so the view fields are
     * null until the dialog is first shown.
     */
    public MoreOptionsDialog(Activity activity, models.SongItem song, SongActionListener listener) {
        super(activity, R.style.WideDialog);
        this.activity = activity;
        this.song = song;
        this.listener = listener;
    }
    /**
     * Receives the song and an int action code; this class stores the callback in listener but
     * never calls it itself.
     */
    public interface SongActionListener {
        void onSongAction(models.SongItem song, int action);
    }
}
