package com.zallalia.gfzipe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DisplayImageActivity;
import com.zallalia.gfzipe.Ui.activity.ImageActivity;

import java.util.ArrayList;
import java.util.List;

import model.HeaderItem;
import model.MediaItem;
import utils.CopyMoveState;
import views.ViewInflater;

/**
 * The Images screen's grid: date headers across the row (view type 1) and thumbnails (type 0)
 * with a favourite star, a video's length, and a check box in selection mode. A tap ticks the
 * item in selection mode or opens the viewer; a long press starts selection mode.
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Set by the screen; without them taps and long presses do nothing. */
    public static ItemClickListener clickListener;
    public static ItemLongClickListener longClickListener;

    public interface ItemClickListener {
    }

    public interface ItemLongClickListener {
    }

    public final Context context;
    /** The screen's list itself: HeaderItem and MediaItem entries. */
    public final List<Object> items;

    public PhotoAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof HeaderItem ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.item_date_header, parent, false)) {
            };
        }
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                ViewInflater.inflate(parent, R.layout.item_photo_grid, parent, false)) {
        };
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            onItemLongClick(holder.getAdapterPosition());
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.get(position) instanceof HeaderItem) {
            ((TextView) holder.itemView).setText(((HeaderItem) items.get(position)).title);
            return;
        }
        MediaItem item = (MediaItem) items.get(position);
        View view = holder.itemView;
        Glide.with(context).load(item.path).placeholder(R.drawable.image_placeholder).into((ImageView) view.findViewById(R.id.iv_image));
        TextView duration = view.findViewById(R.id.txt_duration);
        duration.setVisibility(item.duration == null ? View.GONE : View.VISIBLE);
        duration.setText(item.duration);
        view.findViewById(R.id.iv_fav_image).setVisibility(item.favourite ? View.VISIBLE : View.GONE);
        ImageView check = view.findViewById(R.id.iv_check);
        check.setVisibility(item.selectable ? View.VISIBLE : View.GONE);
        check.setImageResource(item.selected ? R.drawable.ic_radio_btn_selected : R.drawable.ic_radio_btn_unseleted);
    }

    protected void onItemClick(int position) {
        if (clickListener != null) {
            toggleOrOpen(position);
        }
    }

    protected void onItemLongClick(int position) {
        if (longClickListener != null) {
            startSelection(position);
        }
    }

    /** In selection mode the item is ticked or unticked; otherwise it opens. */
    protected final void toggleOrOpen(int position) {
        MediaItem item = (MediaItem) items.get(position);
        if (item.selectable) {
            item.selected = !item.selected;
            notifyItemChanged(position);
            onSelectionChanged();
            return;
        }
        ArrayList<MediaItem> media = new ArrayList<>();
        for (Object entry : items) {
            if (entry instanceof MediaItem) {
                media.add((MediaItem) entry);
            }
        }
        open(media, media.indexOf(item));
    }

    /** Every item shows its check box, the pressed one ticked. */
    protected final void startSelection(int position) {
        for (Object entry : items) {
            if (entry instanceof MediaItem) {
                ((MediaItem) entry).selectable = true;
            }
        }
        ((MediaItem) items.get(position)).selected = true;
        notifyDataSetChanged();
        onSelectionChanged();
    }

    protected void onSelectionChanged() {
        ((ImageActivity) context).updateActionOptions();
    }

    /** Opens the photo viewer on media, at index. */
    protected void open(ArrayList<MediaItem> media, int index) {
        CopyMoveState.imageList = media;
        Intent intent = new Intent(context, DisplayImageActivity.class);
        intent.putExtra("pos", index);
        intent.putExtra("isGallery", false);
        context.startActivity(intent);
    }
}
