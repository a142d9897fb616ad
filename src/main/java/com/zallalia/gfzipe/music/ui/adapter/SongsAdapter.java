/*
 * Shows a list of songs in a RecyclerView, with the first row always given to a native ad. Binding
 * paints each song row with album art, title and formatted modification date. A tap either opens
 * the song through a SongsEvent on the default EventBus or, while the global
 * SelectionState.selectionMode flag is on, toggles the song's selected flag and announces it as a
 * PlaylistEvent. A long press turns selection mode on and toggles the row, and the more button
 * opens a MoreOptionsDialog for the owning SongFragment.
 */
package com.zallalia.gfzipe.music.ui.adapter;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.nativetemplates.TemplateView;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;
import com.zallalia.gfzipe.music.ui.fragment.SongFragment;

import org.greenrobot.eventbus.EventBus;

import app.ads.AdManager;
import app.music.actions.SongOptionsListener;

import events.PlaylistEvent;
import events.SongsEvent;

import views.ViewInflater;

import models.SongItem;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import musicstate.SelectionState;


import utils.EventBusHolder;

public class SongsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be a SongFragment when set, because the more-button handler casts it.
     */
    public OptionsListener optionsListener ;
    /**
     * Each item's selected flag is also the row's selection state, and the whole list travels in
     * SongsEvent.
     */
    public ArrayList<SongItem> songs = new ArrayList<>();
    /**
     * Only tested for null; the interface declares no methods.
     */
    public ClickListener clickListener;
    public Context context;

    public SongsAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 1;
        else
            return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {  // 0 for song items
            return new SongsAdapter.ViewHolder(
                    ViewInflater.inflate(parent, R.layout.item_music_song_item, parent, false));
        }else if(viewType == 1){  // 1 for ads

            return new AdViewHolder(
                    ViewInflater.inflate(parent, R.layout.layout_ad_adapter_item, parent, false));

        }

        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {

            int viewType = getItemViewType(position);
            if (viewType == 0) {
                try {
                    SongsAdapter.ViewHolder viewHolder = (SongsAdapter.ViewHolder) holder;
                    // Selected songs get the translucent accent colour; both branches are needed
                    // because recycled cards keep the last colour set.
                    viewHolder.li_mainView.setCardBackgroundColor(
                            (songs.get(position).selected) ?
                                    ContextCompat.getColor(context, R.color.colorAccentTrans2) :
                                    ContextCompat.getColor(context, R.color.bgcolor));

                    Bitmap bitmap =  null;

                    try{

                        // Decodes the artwork synchronously on every bind; a missing file leaves
                        // bitmap null so the placeholder is used.
                        bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), songs.get(position).albumArtUri);

                    }catch (FileNotFoundException e){
                        // no artwork, the placeholder is shown below
                    }catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (bitmap != null)
                        viewHolder.iv_image.setImageBitmap(bitmap);
                    else viewHolder.iv_image.setImageResource(R.drawable.music_placeholder);

                    viewHolder.txt_title.setText(songs.get(position).title);

                    // The pattern is read from a string resource, so translations of that resource
                    // can change the shown date format.
                    SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.key_date_formate));
                    String currentDateandTime = sdf.format(songs.get(position).dateModified);
                    viewHolder.txt_sub_title.setText(currentDateandTime);

                    viewHolder.img_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The more button is ignored while selection mode is on, so options
                            // don't open during multi-select.
                            if (!SelectionState.selectionMode) {
                                if (optionsListener != null) {
                                    viewHolder.getAdapterPosition();
                                    // Uses the position captured when this row was bound, not the
                                    // holder's current adapter position.
                                    SongItem song = songs.get(position);
                                    SongFragment fragment = (SongFragment) optionsListener;
                                    new MoreOptionsDialog(fragment.getActivity(), song, new SongOptionsListener(fragment)).show();
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(viewType == 1){  // 1 for ads


                AdViewHolder holder1 = (AdViewHolder) holder;
                AdManager.showCachedNativeAd(context, holder1.templateView);

            }

        }catch (Exception exc){
            exc.printStackTrace();
        }

    }

    public interface ClickListener {
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements   View.OnClickListener,
            View.OnLongClickListener {
        @BindView(R.id.iv_image)
        public AppCompatImageView iv_image;
        @BindView(R.id.txt_title)
        public TextView txt_title ;
        @BindView(R.id.txt_sub_title)
        public TextView txt_sub_title ;
        @BindView(R.id.txt_folder_item)
        public TextView txt_folder_item ;
        @BindView(R.id.li_mainView)
        public CardView li_mainView ;
        @BindView(R.id.img_more)
        public ImageView img_more;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the row was removed or its layout is pending, so there is no song
            // to act on.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            if (clickListener != null) {
                getAdapterPosition();
            }
            if (!SelectionState.selectionMode) {

                // Outside selection mode the tap passes its position and the whole list to
                // subscribers of the default EventBus.
                SongsEvent event = new SongsEvent(getAdapterPosition(),songs);
                EventBus.getDefault().post(event);

            } else {
                // Toggle: the event carries the new state, then the flag is stored and the row
                // rebound so its background colour updates through onBindViewHolder.
                boolean isChecked = !songs.get(getAdapterPosition() ).selected;
                EventBusHolder.getInstance().post(new PlaylistEvent(isChecked, songs.get(getAdapterPosition())));
                songs.get(getAdapterPosition() ).selected = isChecked;
                SongsAdapter.this.notifyItemChanged(getAdapterPosition());
            }

        }

        @Override
        public boolean onLongClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
            if (!SelectionState.selectionMode) {
                // A long press switches on the app-wide static flag; nothing here switches it off.
                SelectionState.selectionMode = true;
            }
            boolean isChecked = !songs.get(getAdapterPosition() ).selected;
            EventBusHolder.getInstance().post(new PlaylistEvent(isChecked, songs.get(getAdapterPosition())));
            songs.get(getAdapterPosition() ).selected = isChecked;
            SongsAdapter.this.notifyItemChanged(getAdapterPosition());
            // Consuming the long press keeps onClick from also firing and toggling the row
            // straight back.
            return true;
        }
    }

    public interface OptionsListener {
    }

    /**
     * Holds the ad row; it sets no click listeners, so taps on position 0 reach neither event bus.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder{

        public TemplateView templateView;

        public AdViewHolder(View itemView) {
            super(itemView);

            RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.ad_rl2);
            TemplateView my_template = (TemplateView) itemView.findViewById(R.id.my_template2);

            templateView  = my_template;

        }
    }


}
