/*
 * Lists the songs of one album in a RecyclerView, every row using the song layout. Binding sets
 * title, formatted date and album art, and wires the more button to a MoreOptionsDialog for the
 * owning MusicSubAlbumFragment. Row taps post a SongsEvent on the default EventBus, and long
 * presses are swallowed. There is no selection mode and no ad row.
 */
package com.zallalia.gfzipe.music.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;
import com.zallalia.gfzipe.music.ui.fragment.MusicSubAlbumFragment;

import org.greenrobot.eventbus.EventBus;

import app.music.actions.SubAlbumOptionsListener;

import events.SongsEvent;

import views.ViewInflater;

import models.SongItem;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SubAlbumSongsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be a MusicSubAlbumFragment when set, since the more button casts it.
     */
    public OptionsListener optionsListener ;
    public ArrayList<SongItem> songs = new ArrayList<>();
    /**
     * Acts only as an on/off switch: row taps post nothing while it is null.
     */
    public ClickListener clickListener;
    public Context context;

    public SubAlbumSongsAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Single type, so unlike SongsAdapter, position 0 shows a song too.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {  // 0 for song items
            return new ViewHolder(
                    ViewInflater.inflate(parent, R.layout.item_music_song_item, parent, false));
        }
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {

            final ViewHolder viewHolder = (ViewHolder) holder;

            Uri uri =songs.get(position).albumArtUri;


            viewHolder.txt_title.setText(songs.get(position).title);
            SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.key_date_formate));
            String currentDateandTime = sdf.format(songs.get(position).dateModified);
            viewHolder.txt_sub_title.setText(currentDateandTime);

            viewHolder.img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionsListener != null) {
                        // Read at click time, so the dialog targets the row's current position
                        // even after rows above it were removed; NO_POSITION means the row is
                        // gone.
                        int adapterPosition = viewHolder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) return;
                        SongItem song = songs.get(adapterPosition);
                        MusicSubAlbumFragment fragment = (MusicSubAlbumFragment) optionsListener;
                        MoreOptionsDialog dialog = new MoreOptionsDialog(fragment.getActivity(), song, new SubAlbumOptionsListener(fragment));
                        // albumType 0 sets dialog.inPlaylist before show(); other album types
                        // leave it at its default.
                        if (fragment.albumType == 0) {
                            dialog.inPlaylist = true;
                        }
                        dialog.show();
                    }
                }
            });

            Bitmap bitmap ;


            try{

                // Decoded synchronously during bind; any failure, not only a missing file, falls
                // back to the placeholder.
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);

            }catch (FileNotFoundException e){

                bitmap =  null;

            }catch (Exception e) {
                bitmap =  null;
                e.printStackTrace();
            }

            if (bitmap != null)
                viewHolder.iv_image.setImageBitmap(bitmap);
            else viewHolder.iv_image.setImageResource(R.drawable.music_placeholder);

        } catch (Exception e) {
            // Failures are only logged; the recycled holder keeps whatever fields were not yet
            // reset.
            e.printStackTrace();
        }

    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.iv_image)
        public AppCompatImageView iv_image;
        @BindView(R.id.txt_title)
        public TextView txt_title ;
        @BindView(R.id.txt_sub_title)
        public TextView txt_sub_title ;
        @BindView(R.id.txt_folder_item)
        public TextView txt_folder_item ;
        @BindView(R.id.img_more)
        public ImageView img_more;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (clickListener != null) {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Posts the tapped position with the whole list, the same event SongsAdapter sends
                // outside selection mode.
                SongsEvent event = new SongsEvent(getAdapterPosition(),songs);
                EventBus.getDefault().post(event);
            }

        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press so no click follows it; nothing else happens.
            return true;
        }
    }


    public interface ClickListener {
    }

    public interface OptionsListener {
    }

}
