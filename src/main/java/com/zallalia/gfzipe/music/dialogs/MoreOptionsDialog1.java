/*
 * Shows the same options layout as the single-song dialog, but for a list of songs: the given
 * title, the first song's artist and art, and the song count. isPlaylist chooses between two
 * modes. Playlist mode hides the artist and dot, shows a rename row and labels the delete row as
 * playlist deletion; device mode labels that row as deletion from the device. Each row gets a
 * listener object built from this dialog, and the favourite icon is always hidden.
 */
package com.zallalia.gfzipe.music.dialogs;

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

import listeners.PlaylistAddClickListener;
import listeners.PlaylistAddToQueueClickListener;
import listeners.PlaylistDeleteClickListener;
import listeners.PlaylistPlayNextClickListener;
import listeners.RenamePlaylistClickListener;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class MoreOptionsDialog1 extends Dialog {
    @BindView(R.id.img_placeholder)
    public ImageView img_placeholder;
    @BindView(R.id.img_fav)
    public ImageView img_fav;
    @BindView(R.id.img_dot)
    public ImageView img_dot;
    @BindView(R.id.li_add_to_queue)
    public LinearLayout li_add_to_queue;
    @BindView(R.id.li_add_to_playlist)
    public LinearLayout li_add_to_playlist;
    @BindView(R.id.li_play_next)
    public LinearLayout li_play_next;
    @BindView(R.id.li_delete_from_device)
    public LinearLayout li_delete_from_device;
    @BindView(R.id.li_rename_playlist)
    public LinearLayout li_rename_playlist;
    @BindView(R.id.txtTitle)
    public TextView txtTitle;
    @BindView(R.id.txtsubTitle)
    public TextView txtsubTitle;
    @BindView(R.id.txtsubTitle1)
    public TextView txtsubTitle1;
    @BindView(R.id.txt_deleteTitle)
    public TextView txt_deleteTitle;
    public PlaylistActionListener listener;
    public List<models.SongItem> songs;
    public boolean isPlaylist;
    public String title;
    public AppCompatActivity context;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.music_more_options_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        ButterKnife.bind(this, getWindow().getDecorView());
        // Every read of songs.get(0) below sits in one try block. With an empty or null list it
        // throws and the catch logs it, so the artist, count, playlist hiding and art steps are
        // all skipped and the layout defaults stay.
        txtTitle.setText(title);
        try {
            txtsubTitle.setText(songs.get(0).artist);
            // The count text is the size followed by the space_songs string, so 12 songs give "12"
            // followed by that string.
            txtsubTitle1.setText(songs.size() + context.getString(R.string.space_songs));
            if (this.isPlaylist) {
                txtsubTitle.setVisibility(View.GONE);
                img_dot.setVisibility(View.GONE);
            }
            Bitmap bitmap = null;
            try {
                // As in the single-song dialog, a missing art file is ignored and other read
                // errors are logged; the placeholder is shown whenever no bitmap was read.
                bitmap = MediaStore.Images.Media.getBitmap(
                        context.getContentResolver(), songs.get(0).albumArtUri);
            } catch (FileNotFoundException e) {

            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                img_placeholder.setImageBitmap(bitmap);
            } else {
                img_placeholder.setImageResource(R.drawable.music_placeholder);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same delete row and PlaylistDeleteClickListener serve both modes; only the row's
        // label text changes.
        if (isPlaylist) {
            li_rename_playlist.setVisibility(View.VISIBLE);
            txt_deleteTitle.setText(context.getResources().getString(R.string.deletePlayList));
        } else {
            li_rename_playlist.setVisibility(View.GONE);
            txt_deleteTitle.setText(context.getResources().getString(R.string.delete_from_device));
        }
        li_add_to_playlist.setOnClickListener(new PlaylistAddClickListener(this));
        li_play_next.setOnClickListener(new PlaylistPlayNextClickListener(this));
        li_add_to_queue.setOnClickListener(new PlaylistAddToQueueClickListener(this));
        li_delete_from_device.setOnClickListener(new PlaylistDeleteClickListener(this));
        li_rename_playlist.setOnClickListener(new RenamePlaylistClickListener(this));
        // Hidden unconditionally, so no favourite state is looked up for song lists.
        img_fav.setVisibility(View.GONE);
    }

    /**
     * The models parameter is the song list; it is stored, not copied, and must hold at least one
     * song for the header to be filled.
     */
    public MoreOptionsDialog1(AppCompatActivity context, List<models.SongItem> models, String title, PlaylistActionListener listener, boolean isPlaylist) {
        super(context, R.style.WideDialog);
        this.context = context;
        this.songs = models;
        this.title = title;
        this.listener = listener;
        this.isPlaylist = isPlaylist;
    }

    public interface PlaylistActionListener {
        void onSongsAction(List<models.SongItem> songs, int action);
    }
}
