/*
 * Feeds a RecyclerView from one mixed list. Each entry's class picks its row type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the entry at
 * that position. Media cells load their picture through Glide and show video, favourite and
 * selection marks from the item's flags. Header rows show a title and a select-all or unselect-all
 * icon, and null entries show a cached native ad. Holders send touches back through onHeaderCheck,
 * onItemClick and onItemLongClick, which hand them to static listeners shared by every instance,
 * so those listeners must be set before the first touch.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.ads.nativetemplates.TemplateView;
import com.zallalia.gfzipe.R;

import java.util.List;

import app.ads.AdManager;
import model.HeaderItem;
import model.MediaItem;
import views.ViewInflater;

/**
 * The album screen's grid over a mixed list: HeaderItem rows (type 1), MediaItem cells (type 2)
 * and null rows (type 3, the ad slot). A header's check icon, a tap and a long press go to the
 * screen's static listeners.
 */
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so the latest assignment serves every GalleryAdapter; a call through one that was
     * never set throws NullPointerException.
     */
    public static HeaderCheckListener headerCheckListener;
    public static ItemClickListener itemClickListener;
    public static ItemLongClickListener itemLongClickListener;

    public Context context;
    /**
     * Read at the given position on every type lookup and bind, so after a change the adapter must
     * be notified for the grid to match.
     */
    public List<Object> items;

    public GalleryAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    public interface HeaderCheckListener {
        void onItemCheck(int position, View view);
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position, View view);
    }

    public void onHeaderCheck(int position, View view) {
        headerCheckListener.onItemCheck(position, view);
    }

    public void onItemClick(int position, View view) {
        itemClickListener.onItemClick(position, view);
    }

    public void onItemLongClick(int position, View view) {
        itemLongClickListener.onItemLongClick(position, view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Null gives 3, a MediaItem gives 2, and any other object gives 1, which onBindViewHolder
        // then casts to HeaderItem; for example [header, media, null] yields types 1, 2, 3.
        return item == null ? 3 : item instanceof MediaItem ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new HeaderHolder(ViewInflater.inflate(parent, R.layout.item_image_header_gallery, parent, false));
        }
        if (viewType == 2) {
            return new MediaHolder(ViewInflater.inflate(parent, R.layout.item_image_grid_gallery, parent, false));
        }
        // Every view type other than 1 or 2 gets the ad layout.
        return new AdHolder(ViewInflater.inflate(parent, R.layout.layout_ad_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's class rather than the view type, so the ad branch takes
        // whatever is neither a media cell nor a header.
        if (holder instanceof MediaHolder) {
            MediaHolder media = (MediaHolder) holder;
            MediaItem item = (MediaItem) items.get(position);
            Glide.with(context).load(item.path).apply(new RequestOptions().centerCrop()).into(media.image);
            // A mediaType of 3 shows the video overlay, which holds the duration text set just
            // below.
            media.videoLayout.setVisibility(item.mediaType == 3 ? View.VISIBLE : View.GONE);
            media.duration.setText(item.duration);
            media.favourite.setVisibility(item.favourite ? View.VISIBLE : View.GONE);
            // Marks appear only when the item is selectable, so a selected item whose selectable
            // flag is false shows neither the tick nor its overlay.
            boolean ticked = item.selectable && item.selected;
            media.selectIcon.setVisibility(ticked ? View.VISIBLE : View.GONE);
            media.selectLayout.setVisibility(ticked ? View.VISIBLE : View.GONE);
            // With selectable true, exactly one of the select and unselect icons shows; with it
            // false, both stay hidden.
            media.unselectIcon.setVisibility(item.selectable && !item.selected ? View.VISIBLE : View.GONE);
        } else if (holder instanceof HeaderHolder) {
            HeaderHolder header = (HeaderHolder) holder;
            HeaderItem item = (HeaderItem) items.get(position);
            header.title.setText(item.title);
            // Headers follow the same rule: select-all while unselected, unselect-all once
            // selected, and both hidden when not selectable.
            header.selectAll.setVisibility(item.selectable && !item.selected ? View.VISIBLE : View.GONE);
            header.unselectAll.setVisibility(item.selectable && item.selected ? View.VISIBLE : View.GONE);
        } else {
            AdManager.showCachedNativeAd(context, ((AdHolder) holder).template);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof MediaHolder) {
            // Cancels the cell's Glide load so a slow request for the old item cannot land in the
            // reused ImageView.
            Glide.with(context).clear(((MediaHolder) holder).image);
        }
    }

    public class MediaHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView selectIcon;
        public ImageView unselectIcon;
        public RelativeLayout selectLayout;
        public ImageView favourite;
        public RelativeLayout videoLayout;
        public TextView duration;

        public MediaHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivimg);
            selectIcon = view.findViewById(R.id.iv_select);
            unselectIcon = view.findViewById(R.id.iv_un_select);
            selectLayout = view.findViewById(R.id.ll_select);
            favourite = view.findViewById(R.id.iv_fav_image);
            videoLayout = view.findViewById(R.id.lout_video);
            duration = view.findViewById(R.id.txt_duration);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getBindingAdapterPosition can be RecyclerView.NO_POSITION while the item is
                    // being removed; it is passed on unchanged.
                    onItemClick(getBindingAdapterPosition(), v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(getBindingAdapterPosition(), v);
                    // Returning true consumes the long press, so the click listener does not also
                    // run for it.
                    return true;
                }
            });
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView selectAll;
        public ImageView unselectAll;

        public HeaderHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_date);
            selectAll = view.findViewById(R.id.txt_select_all);
            unselectAll = view.findViewById(R.id.txt_unselect_all);
            // Both icons share one listener, so the receiver tells select-all from unselect-all by
            // the view it gets.
            View.OnClickListener check = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeaderCheck(getBindingAdapterPosition(), v);
                }
            };
            selectAll.setOnClickListener(check);
            unselectAll.setOnClickListener(check);
            // Headers answer a long press but have no tap listener on the row itself.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(getBindingAdapterPosition(), v);
                    return true;
                }
            });
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {
        public TemplateView template;

        public AdHolder(View view) {
            super(view);
            template = view.findViewById(R.id.my_template2);
        }
    }
}
