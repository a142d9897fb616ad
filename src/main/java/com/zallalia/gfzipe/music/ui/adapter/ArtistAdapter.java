/*
 * Feeds a RecyclerView that mixes artist groups with native-ad slots. Each AlbumGroup gets a view
 * type from its own type and the adapter's gridMode. onCreateViewHolder inflates the list, grid or
 * ad layout for that type, and onBindViewHolder fills artist rows with the title, the first song's
 * artist and its artwork, or hands ad slots to AdManager. Taps and long-presses toggle selection
 * through the static SelectionState.selectionMode flag and report each change as a PlaylistEvent.
 * A tap outside selection mode posts an AlbumActionEvent for the artist instead. items and
 * listener are public fields that the constructor does not set.
 */
package com.zallalia.gfzipe.music.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.ui.fragment.ArtistFragment;

import events.AlbumActionEvent;
import events.PlaylistEvent;

import androidx.core.content.ContextCompat;
import views.ViewInflater;

import models.AlbumGroup;
import models.SongItem;

import musicstate.SelectionState;

import options.ListOptions;

import utils.EventBusHolder;

import app.ads.AdManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class ArtistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Backing list whose order is the display order. getItemCount and every binding read it
     * directly, so callers must notify the adapter after changing it.
     */
    public ArrayList<AlbumGroup> items = new ArrayList<>();
    /**
     * Fixed at construction. True makes non-ad rows use the grid layout (view type 2); false makes
     * them use the list layout (view type 0).
     */
    public boolean gridMode;

    /**
     * Only context and gridMode are kept; the other two parameters are not stored.
     */
    public ArtistAdapter(Context context, boolean gridMode, Object optionalData, ListOptions options) {
        this.context = context;
        this.gridMode = gridMode;
    }

    public Object optionalData = null;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // View type codes are 0 for a list artist row, 2 for a grid artist row and 1 for an ad
        // slot. Both artist layouts share ViewHolder, so both must contain the same five ids. Any
        // other code throws.
        if (type == 0)
            return new ViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_music_artist_item, viewGroup, false));
        if (type == 2)
            return new ViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_music_artist_item_grid, viewGroup, false));
        if (type == 1)
            return new AdViewHolder(ViewInflater.inflate(viewGroup, R.layout.layout_ad_adapter_item, viewGroup, false));
        throw new RuntimeException("there is no type that matches the type " + type + " + make sure your using types correctly");
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose type is 0 is an ad entry and maps to view type 1; every other item depends
        // on gridMode. For example, an item of type 5 gives 2 when gridMode is true and 0 when it
        // is false.
        return items.get(position).type == 0 /*Ad Type*/ ? 1 : gridMode ? 2 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            int viewType = getItemViewType(position);
            // Both artist layouts bind the same way. Any exception inside is logged, and the row
            // may be left partly filled.
            if (viewType == 0 || viewType == 2) {
                try {
                    final ViewHolder viewHolder = ((ViewHolder) holder);
                    String title = items.get(position).title;
                    viewHolder.round_image.setVisibility(View.VISIBLE);
                    // Selected rows get the translucent accent background and others the normal
                    // one. The click handlers call notifyItemChanged after a toggle so that this
                    // line runs again and recolours the card.
                    viewHolder.li_mainView.setCardBackgroundColor(items.get(position).selected ? ContextCompat.getColor(context, R.color.colorAccentTrans2) : ContextCompat.getColor(context, R.color.bgcolor));

                    ArrayList<SongItem> songs = items.get(position).songs;
                    viewHolder.txt_title.setText(title);
                    Bitmap bitmap = null;
                    try {
                        // Subtitle and artwork come only from the first song. With an empty song
                        // list the subtitle is cleared and the bitmap stays null, so the
                        // placeholder is shown.
                        if (songs.size() > 0) {
                            viewHolder.txt_sub_title.setText(songs.get(0).artist);
                            // Decodes the whole artwork image synchronously during binding. A
                            // missing art file throws FileNotFoundException, which is dropped
                            // silently, while other IO errors are logged. In both cases bitmap
                            // stays null and the placeholder is shown.
                            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),
                                    songs.get(0).albumArtUri);
                        } else {
                            viewHolder.txt_sub_title.setText("");
                        }
                    } catch (FileNotFoundException e) {
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        ((ViewHolder) holder).round_image.setImageBitmap(bitmap);
                    } else {
                        ((ViewHolder) holder).round_image.setImageResource(R.drawable.music_placeholder);
                    }
                    // The position is read again at tap time through getAdapterPosition, because
                    // the bound position goes stale after inserts or removals. NO_POSITION means
                    // the row is leaving the list. With no listener set, taps do nothing.
                    viewHolder.li_mainView.setOnClickListener(view -> {
                        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        if (listener != null) {
                            // SelectionState.selectionMode is static, so the mode is shared with
                            // any other code reading it and is not kept per adapter.
                            if (SelectionState.selectionMode == true) {
                                items.get(viewHolder.getAdapterPosition()).selected = !items.get(viewHolder.getAdapterPosition()).selected;
                                EventBusHolder.getInstance().post(new PlaylistEvent(items.get(viewHolder.getAdapterPosition()).selected, 1, items.get(viewHolder.getAdapterPosition()).songs, items.get(viewHolder.getAdapterPosition()).title, 0));
                                notifyItemChanged(viewHolder.getAdapterPosition());
                            } else {
                                String artistTitle = items.get(viewHolder.getAdapterPosition()).title;
                                // the listener is always the hosting ArtistFragment
                                ArtistFragment fragment = (ArtistFragment) listener;
                                // Outside selection mode the tap leaves selection alone and posts
                                // the artist title with action code 4.
                                EventBusHolder.getInstance().post(new AlbumActionEvent(artistTitle, 4));
                            }
                        }
                    });
                    // A long-press switches the shared selection mode on and toggles this row, so
                    // long-pressing an already selected row deselects it. Unlike a tap, it does
                    // not require listener to be set. Returning true consumes the gesture, so no
                    // click follows.
                    viewHolder.li_mainView.setOnLongClickListener(view -> {
                        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return true;
                        if (!SelectionState.selectionMode) {
                            SelectionState.selectionMode = true;
                        }
                        items.get(viewHolder.getAdapterPosition()).selected = !items.get(viewHolder.getAdapterPosition()).selected;
                        EventBusHolder.getInstance().post(new PlaylistEvent(items.get(viewHolder.getAdapterPosition()).selected, 1, items.get(viewHolder.getAdapterPosition()).songs, items.get(viewHolder.getAdapterPosition()).title, 0));
                        notifyItemChanged(viewHolder.getAdapterPosition());
                        return true;
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            if (viewType == 1) {
                AdViewHolder adHolder = ((AdViewHolder) holder);
                // Ad slots get whatever native ad AdManager has cached, rendered into the template
                // view.
                AdManager.showCachedNativeAd(context, adHolder.adView);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Declares no methods. The adapter only checks listener for null and casts it to
     * ArtistFragment.
     */
    public interface ArtistListener {
    }

    public ArtistListener listener;


    /**
     * Used by both the list and grid layouts. ButterKnife.bind fills its five fields through
     * ArtistAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.li_mainView)
        public CardView li_mainView;

        @BindView(R.id.round_image)
        public ShapeableImageView round_image;

        @BindView(R.id.txt_folder_item)
        public TextView txt_folder_item;

        @BindView(R.id.txt_sub_title)
        public TextView txt_sub_title;

        @BindView(R.id.txt_title)
        public TextView txt_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps only the native-ad template view, found by id in the ad item layout.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TemplateView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            RelativeLayout linearLayout = itemView.findViewById(R.id.ad_rl2);
            adView = itemView.findViewById(R.id.my_template2);
        }
    }

}
