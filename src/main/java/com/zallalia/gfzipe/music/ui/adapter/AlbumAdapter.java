/*
 * Shows album groups in a RecyclerView as list rows, as grid cards, or as native-ad slots for
 * entries whose type is 0. Binding fills in the title and the first song's artist and artwork, and
 * tints the card when the entry is selected. Taps read the static SelectionState.selectionMode
 * flag. Outside selection mode, a tap posts an album action and the more button opens an options
 * dialog. In selection mode, and on any long press, the entry's selected flag flips, a
 * PlaylistEvent is posted on the event bus, and the row is re-bound.
 */
package com.zallalia.gfzipe.music.ui.adapter;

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
import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog1;
import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;

import app.ads.AdManager;
import app.music.actions.AlbumOptionsListener;

import events.AlbumActionEvent;
import events.PlaylistEvent;

import androidx.core.content.ContextCompat;
import views.ViewInflater;

import base.BaseActivity;

import models.AlbumGroup;
import models.SongItem;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import musicstate.SelectionState;

import options.ListOptions;



import utils.EventBusHolder;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Chooses grid cards (view type 2) over list rows (view type 0) for every non-ad entry.
     * Holders already created keep their old layout until the adapter is notified of a change.
     */
    public boolean gridMode;
    /**
     * Starts empty. Every adapter position indexes straight into this list, and an entry whose
     * type is 0 is treated as an ad slot rather than an album.
     */
    public ArrayList<AlbumGroup> albumItems = new ArrayList<>();
    /**
     * Must be an AlbumFragment when set, because the more-button handler casts it to one.
     */
    public OptionsCallback optionsCallback;
    /**
     * Same rule as optionsCallback: onClick treats it as an AlbumFragment, and taps do nothing
     * while it is null.
     */
    public ItemClickListener clickListener;
    public Object bindingList = null;

    // 1: ad slot, 2: grid item, 0: list item
    @Override
    public int getItemViewType(int position) {
        // Example: an entry with type 0 gives 1 whatever gridMode says, while an entry with type 5
        // gives 2 when gridMode is true and 0 otherwise.
        return this.albumItems.get(position).type == 0 ? 1 : this.gridMode ? 2 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // List rows and grid cards share one holder class and this binding code; only the
            // inflated layout differs.
            int itemViewType = getItemViewType(position);
            if (itemViewType == 0 || itemViewType == 2) {
                try {
                    ViewHolder viewHolder = (ViewHolder) holder;
                    String title = albumItems.get(position).title;
                    ArrayList<SongItem> songItems = albumItems.get(position).songs;
                    // Selected entries get the translucent accent background and others the plain
                    // one. This is re-applied on every bind, so a recycled holder does not keep a
                    // previous row's colour.
                    viewHolder.li_mainView.setCardBackgroundColor(albumItems.get(position).selected ? ContextCompat.getColor(context, R.color.colorAccentTrans2) : ContextCompat.getColor(context, R.color.bgcolor));
                    viewHolder.txt_title.setText(title);
                    Bitmap bitmap;
                    try {
                        // Artist and artwork come only from the first song. With no songs, the
                        // artwork falls back to the placeholder and the subtitle is cleared.
                        if (songItems.size() > 0) {
                            viewHolder.txt_sub_title.setText(songItems.get(0).artist);
                            // The bitmap is decoded through the content resolver during bind. A
                            // missing file falls back to the placeholder silently, while other I/O
                            // errors print a trace first.
                            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), songItems.get(0).albumArtUri);
                        } else {
                            viewHolder.txt_sub_title.setText("");
                            bitmap = null;
                        }
                    } catch (FileNotFoundException e) {
                        bitmap = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        bitmap = null;
                    }
                    if (bitmap != null) {
                        viewHolder.iv_image.setImageBitmap(bitmap);
                    } else {
                        viewHolder.iv_image.setImageResource(R.drawable.music_placeholder);
                    }
                    viewHolder.img_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!SelectionState.selectionMode && AlbumAdapter.this.optionsCallback != null) {
                                // The position is read at click time rather than captured at bind
                                // time, so moves and removals since binding are followed. A holder
                                // no longer in the adapter ignores the tap.
                                int adapterPosition = holder.getAdapterPosition();
                                if (adapterPosition == RecyclerView.NO_POSITION) return;
                                OptionsCallback callback = AlbumAdapter.this.optionsCallback;
                                viewHolder.getAdapterPosition();
                                ArrayList<SongItem> songs = AlbumAdapter.this.albumItems.get(adapterPosition).songs;
                                String albumTitle = AlbumAdapter.this.albumItems.get(adapterPosition).title;
                                // This cast ties the dialog to AlbumFragment. Any other
                                // OptionsCallback implementation throws ClassCastException here,
                                // at click time and outside the bind-time try blocks.
                                AlbumFragment fragment = (AlbumFragment) callback;
                                Objects.requireNonNull(fragment);
                                new MoreOptionsDialog1((BaseActivity) fragment.getActivity(), songs, albumTitle, new AlbumOptionsListener(fragment), false).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (itemViewType == 1) {
                // Ad slots pass their template view to AdManager.showCachedNativeAd together with
                // this adapter's context.
                AdManager.showCachedNativeAd(this.context, ((AdViewHolder) holder).templateView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only gridMode and context are stored here. albumItems starts empty and both callbacks start
     * null, so items and listeners have to be assigned after construction.
     */
    public AlbumAdapter(Context context, boolean gridMode, Object data, ListOptions options) {
        this.gridMode = gridMode;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.albumItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Type 0 uses the song-item row layout, type 2 the album grid card and type 1 the ad
        // layout. getItemViewType returns only 0, 1 or 2, so the exception is reached only if the
        // two methods fall out of step.
        if (type == 0) {
            return new ViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_music_song_item, viewGroup, false));
        } else if (type == 2) {
            return new ViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_music_album_grid, viewGroup, false));

        } else if (type != 1) {
            throw new RuntimeException(new StringBuilder("there is no type that matches the type ").append(type).append(" + make sure your using types correctly").toString());
        } else {
            return new AdViewHolder(ViewInflater.inflate(viewGroup, R.layout.layout_ad_adapter_item, viewGroup, false));
        }
    }

    /**
     * Holds one album row or card and handles its taps. The listeners are attached once, in the
     * constructor, and each event looks up the holder's current position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.img_more)
        public ImageView img_more;
        @BindView(R.id.iv_image)
        public AppCompatImageView iv_image;
        @BindView(R.id.li_mainView)
        public CardView li_mainView;
        @BindView(R.id.rl_mainView)
        public RelativeLayout rl_mainView;
        @BindView(R.id.txt_folder_item)
        public TextView txt_folder_item;
        @BindView(R.id.txt_sub_title)
        public TextView txt_sub_title;
        @BindView(R.id.txt_title)
        public TextView txt_title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the seven annotated fields through AlbumAdapter$ViewHolder_ViewBinding, so
            // both row layouts must contain all of those ids.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (AlbumAdapter.this.clickListener != null) {
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                ArrayList<SongItem> songItems = AlbumAdapter.this.albumItems.get(adapterPosition).songs;
                // Outside selection mode a tap opens the album by posting an AlbumActionEvent,
                // carrying the title and action code 3, on the shared event bus.
                if (!SelectionState.selectionMode) {
                    ItemClickListener itemClickListener = AlbumAdapter.this.clickListener;
                    getAdapterPosition();
                    String title = AlbumAdapter.this.albumItems.get(adapterPosition).title;
                    Objects.requireNonNull((AlbumFragment) itemClickListener);
                    EventBusHolder holder = EventBusHolder.getInstance();
                    AlbumActionEvent albumActionEvent = new AlbumActionEvent(title, 3);
                    holder.post(albumActionEvent);
                    return;
                }
                // In selection mode a tap toggles the entry. The new flag, the entry's songs and
                // its title are posted in a PlaylistEvent, and notifyItemChanged re-binds the row
                // so the card colour follows the flag.
                boolean selected = !AlbumAdapter.this.albumItems.get(adapterPosition).selected;
                AlbumAdapter.this.albumItems.get(adapterPosition).selected = selected;
                EventBusHolder eventBus = EventBusHolder.getInstance();
                eventBus.post(new PlaylistEvent(selected, 1, AlbumAdapter.this.albumItems.get(getAdapterPosition()).songs, AlbumAdapter.this.albumItems.get(getAdapterPosition()).title, 0));
                AlbumAdapter.this.notifyItemChanged(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            Objects.requireNonNull(AlbumAdapter.this);
            // A stale holder still consumes the long press, so no click follows it.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
            // A long press sets the static selection flag, which later taps on any row then read,
            // and toggles the entry the same way a tap does in selection mode. While already
            // selecting, a long press just toggles.
            if (!SelectionState.selectionMode) {
                SelectionState.selectionMode = true;
            }
            boolean selected = !AlbumAdapter.this.albumItems.get(getAdapterPosition()).selected;
            AlbumAdapter.this.albumItems.get(getAdapterPosition()).selected = selected;
            EventBusHolder.getInstance().post(new PlaylistEvent(selected, 1, AlbumAdapter.this.albumItems.get(getAdapterPosition()).songs, AlbumAdapter.this.albumItems.get(getAdapterPosition()).title, 0));
            AlbumAdapter.this.notifyItemChanged(getAdapterPosition());
            // Returning true consumes the press so that onClick does not also run.
            return true;
        }
    }

    /**
     * Holder for ad slots. Only templateView is kept, and onBindViewHolder passes it to AdManager.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TemplateView templateView;

        public AdViewHolder(View view) {
            super(view);
            RelativeLayout relativeLayout = view.findViewById(R.id.ad_rl2);
            this.templateView = view.findViewById(R.id.my_template2);
        }
    }

    /**
     * Has no methods: onClick only checks that a listener is set and then treats it as an
     * AlbumFragment.
     */
    public interface ItemClickListener {
    }

    /**
     * Also has no methods: the more button casts the set callback to AlbumFragment and builds
     * MoreOptionsDialog1 with an AlbumOptionsListener for that fragment.
     */
    public interface OptionsCallback {

    }

}
