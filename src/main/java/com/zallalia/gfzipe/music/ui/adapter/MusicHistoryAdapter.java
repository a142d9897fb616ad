/*
 * Lists song history entries in a RecyclerView, one card per SongItem, with artwork, title, artist
 * and a more-options button. Selection lives in two places that must agree: each item's selected
 * flag and the adapter's selectedCount. Tap, long-press and toggleSelectAll update both, then
 * report the count and the list size to the hosting MusicHistoryFragment. Outside selection mode,
 * a tap posts a SongsEvent for that single song to the default EventBus, and the more-options
 * button opens MoreOptionsDialog. Both listener fields use marker interfaces that the code casts
 * to MusicHistoryFragment.
 */
package com.zallalia.gfzipe.music.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;
import com.zallalia.gfzipe.music.ui.fragment.MusicHistoryFragment;

import events.SongsEvent;

import androidx.core.content.ContextCompat;
import views.ViewInflater;

import models.SongItem;

import app.music.actions.MusicHistoryOptionsListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class MusicHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<SongItem> items = new ArrayList<>();
    /**
     * Read by toggleSelectAll to decide whether to select or clear every row.
     */
    public boolean allSelected = false;
    /**
     * Kept per adapter, unlike ArtistAdapter's shared SelectionState. It is turned on by the first
     * long-press, and while it is true, taps toggle selection instead of posting a SongsEvent.
     */
    public boolean selectionMode = false;
    /**
     * Number of items whose selected flag is true. It is adjusted step by step rather than
     * recounted, so every path that flips a flag must also change it.
     */
    public int selectedCount = 0;
    public Context context;

    @Override
    public int getItemViewType(int position) {
        // Only one row type exists, so onCreateViewHolder accepts 0 alone.
        return 0;
    }

    public MusicHistoryAdapter(Context context) {

        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == 0) return new ViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_music_song_item, viewGroup, false));
        throw new RuntimeException("there is no type that matches the type " + type + " + make sure your using types correctly");
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            ViewHolder viewHolder = ((ViewHolder) holder);
            // Selected items get the translucent accent card colour. The click handlers rely on
            // notifyItemChanged running this line again.
            viewHolder.li_mainView.setCardBackgroundColor(items.get(position).selected ? ContextCompat.getColor(context, R.color.colorAccentTrans2) : ContextCompat.getColor(context, R.color.bgcolor));

            Bitmap bitmap = null;
            try {
                // Loads the song's artwork synchronously while binding. A missing file is ignored
                // silently and other IO errors are logged; both fall back to the placeholder.
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),
                        items.get(position).albumArtUri);
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                ((ViewHolder) holder).iv_image.setImageBitmap(bitmap);
            } else {
                ((ViewHolder) holder).iv_image.setImageResource(R.drawable.music_placeholder);
            }

            ((ViewHolder) holder).txt_title.setText(items.get(position).title);
            ((ViewHolder) holder).txt_sub_title.setText(items.get(position).artist);
            ((ViewHolder) holder).img_more.setOnClickListener(view -> {
                // The song comes from the position captured when the row was bound. The dialog is
                // built on the fragment's activity, with a MusicHistoryOptionsListener wrapping
                // that fragment.
                if (optionsListener != null) {
                    SongItem song = items.get(position);
                    // the listener is always the hosting MusicHistoryFragment
                    MusicHistoryFragment fragment = (MusicHistoryFragment) optionsListener;
                    new MoreOptionsDialog(fragment.getActivity(), song, new MusicHistoryOptionsListener(fragment)).show();
                }
            });
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The whole card listens for taps and long-presses, while the more-options icon gets its own
     * listener during binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.img_more)
        public ImageView img_more;

        @BindView(R.id.iv_image)
        public AppCompatImageView iv_image;

        @BindView(R.id.li_mainView)
        public CardView li_mainView;

        @BindView(R.id.txt_folder_item)
        public TextView txt_folder_item;

        @BindView(R.id.txt_sub_title)
        public TextView txt_sub_title;

        @BindView(R.id.txt_title)
        public TextView txt_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // In selection mode the count moves against the previous flag before the flag flips.
            // With selectedCount 2, tapping a selected row gives 1 and tapping an unselected row
            // gives 3.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (selectionMode) {
                boolean prev = items.get(getAdapterPosition()).selected;
                selectedCount = prev ? selectedCount - 1 : selectedCount + 1;
                items.get(getAdapterPosition()).selected = !prev;
                notifyItemChanged(getAdapterPosition());

                if (selectionListener != null)
                    ((MusicHistoryFragment) selectionListener).updateSelection(selectedCount, items.size());
            } else {
                // Outside selection mode the tap sends a one-song SongsEvent with action 3, but
                // only when a selectionListener is set.
                if (selectionListener != null) {
                    ArrayList<SongItem> songs = new ArrayList<>();
                    songs.add(items.get(getAdapterPosition()));
                    SongsEvent event = new SongsEvent(0, songs);
                    event.action = 3;
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
            // A long-press only ever selects. The count rises only when the row was unselected, so
            // long-pressing an already selected row leaves selectedCount unchanged; for example, 3
            // stays 3.
            if (!selectionMode) {
                selectionMode = true;
            }

            if (!items.get(getAdapterPosition()).selected) {
                selectedCount++;
            }
            items.get(getAdapterPosition()).selected = true;
            notifyItemChanged(getAdapterPosition());

            if (selectionListener != null)
                ((MusicHistoryFragment) selectionListener).updateSelection(selectedCount, items.size());
            return true;
        }
    }

    /**
     * Sets every row to one state and notifies only rows whose flag changes, then sets the count
     * outright instead of adjusting it. For example, with 5 items and 2 selected, selecting all
     * notifies 3 rows and sets selectedCount to 5; clearing sets it to 0.
     */
    public void toggleSelectAll() {
        boolean shouldSelectAll = !allSelected;

        for (int i = 0; i < items.size(); i++) {
            SongItem item = items.get(i);
            if (shouldSelectAll) {
                if (!item.selected) {
                    items.get(i).selected = true;
                    notifyItemChanged(i);
                }
            } else {
                if (item.selected) {
                    items.get(i).selected = false;
                    notifyItemChanged(i);
                }
            }
        }

        if (shouldSelectAll) {
            selectedCount = items.size();
        } else {
            selectedCount = 0;
        }

        if (selectionListener != null)
            ((MusicHistoryFragment) selectionListener).updateSelection(selectedCount, items.size());
    }

    /**
     * Must be the hosting MusicHistoryFragment, because every use casts it to that class to call
     * updateSelection.
     */
    public SelectionListener selectionListener;

    public interface SelectionListener {
    }

    /**
     * Cast to MusicHistoryFragment when the more-options icon is tapped; while it is null, that
     * button does nothing.
     */
    public OptionsListener optionsListener;

    public interface OptionsListener {
    }
}
