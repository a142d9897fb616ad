/*
 * A RecyclerView adapter that shows the main gallery grid as one mixed list of date headers
 * (HeaderItem), media thumbnails (MediaItem) and null entries that become native ad slots.
 * getItemViewType maps each entry to a type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Media rows get Glide thumbnails sized from the screen metrics read in
 * the constructor, and header rows get a relative date label. Both kinds show selection icons
 * driven by their selectable and selected flags. Taps go to itemClickListener or
 * selectAllListener. A long press reaches the owning fragment through selectionCallback, changes
 * the flags in that fragment's items and refreshes its adapter, so these listeners must be
 * assigned before the user touches a row.
 */
package app.gallery.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import model.HeaderItem;
import model.MediaItem;
import com.google.android.ads.nativetemplates.TemplateView;
import com.zallalia.gfzipe.Gallery.activity.GalleryMainActivity2;
import com.zallalia.gfzipe.R;
import gallery.ui.PhotoGalleryFragment;
import views.ViewInflater;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Row types come only from the runtime class of each entry in items, so callers change what is
 * shown by editing that list and notifying.
 */
public class GalleryMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be an Activity, because the constructor casts it to read the window's display metrics;
     * it is also the Glide context.
     */
    public Context context;

    /**
     * Width in pixels passed to Glide's override for photo thumbnails, 19% of the screen width; a
     * 1080-pixel-wide screen gives (int) 205.2 = 205.
     */
    public int thumbWidth;

    /**
     * Height for the same override, 11% of the screen height; a 2340-pixel-high screen gives (int)
     * 257.4 = 257.
     */
    public int thumbHeight;

    /**
     * List held by reference from the constructor; a null entry is an ad slot, and adapter
     * positions index it directly.
     */
    public List<Object> items;

    public ItemClickListener itemClickListener;

    public SelectAllListener selectAllListener;

    public SelectionCallback selectionCallback;
    /**
     * Date.getYear counts years since 1900, so the sum is the full calendar year; it is read once
     * at construction and used to shorten header titles from the current year.
     */
    public String currentYear = String.valueOf(new Date().getYear() + 1900);

    /**
     * Holds the views of one media cell; the holder itself is the click and long-click listener,
     * so both events resolve the row by adapter position when they fire.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView imageView;
        public AppCompatImageView selectIcon;
        public AppCompatImageView unselectIcon;
        public RelativeLayout selectLayout;
        public ImageView favIcon;
        public ImageView videoIcon;
        public RelativeLayout videoLayout;
        public ImageView videoPlayIcon;
        public TextView durationText;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.ivimg);
            this.selectIcon = (AppCompatImageView) itemView.findViewById(R.id.iv_select);
            this.unselectIcon = (AppCompatImageView) itemView.findViewById(R.id.iv_un_select);
            RelativeLayout llMain = (RelativeLayout) itemView.findViewById(R.id.ll_main);
            this.selectLayout = (RelativeLayout) itemView.findViewById(R.id.ll_select);
            this.favIcon = (ImageView) itemView.findViewById(R.id.iv_fav_image);
            this.videoIcon = (ImageView) itemView.findViewById(R.id.iv_video);
            this.videoLayout = (RelativeLayout) itemView.findViewById(R.id.lout_video);
            this.videoPlayIcon = (ImageView) itemView.findViewById(R.id.iv_video);
            this.durationText = (TextView) itemView.findViewById(R.id.txt_duration);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it follows moves made since binding; while an
            // update is pending it may be RecyclerView.NO_POSITION.
            GalleryMainAdapter.this.itemClickListener.onItemClick(getBindingAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            SelectionCallback callback = GalleryMainAdapter.this.selectionCallback;
            int position = getBindingAdapterPosition();
            // The callback must be a PhotoGalleryFragment.LongClickHandler: this cast and the null
            // check run before the try, so a wrong type or null throws out of the long-click
            // handler.
            PhotoGalleryFragment.LongClickHandler handler = (PhotoGalleryFragment.LongClickHandler) callback;
            Objects.requireNonNull(handler);
            try {
                // The selection bar is found through the fragment's listener, which must be a
                // GalleryMainActivity2.PhotosCallback; a failing cast here is caught below.
                LinearLayout selectionBar = ((GalleryMainActivity2.PhotosCallback) handler.this$0.listener).activity.bottomOptionLayout;
                int i = 0;
                selectionBar.setVisibility(View.VISIBLE);
                // Rows are read from the fragment's items with this adapter's position, so both
                // lists must stay index-aligned; a media row selects itself, a header selects its
                // group.
                if (handler.this$0.items.get(position) instanceof MediaItem) {
                    MediaItem item = (MediaItem) handler.this$0.items.get(position);
                    // switch every row into selection mode
                    for (; i < handler.this$0.items.size(); i++) {
                        if (handler.this$0.items.get(i) != null) {
                            if (handler.this$0.items.get(i) instanceof MediaItem) {
                                ((MediaItem) handler.this$0.items.get(i)).selectable = true;
                            } else if (handler.this$0.items.get(i) instanceof HeaderItem) {
                                ((HeaderItem) handler.this$0.items.get(i)).selectable = true;
                            }
                        }
                    }
                    // Marks the pressed item selected before the group check below, so a group
                    // whose other items are already selected counts as complete.
                    item.selectable = true;
                    item.selected = true;
                    // walk back to the header of the pressed item's group
                    while (true) {
                        // Reaching -1 means no header comes before the pressed item, and the
                        // header update below is skipped.
                        if (position < 0) {
                            position = -1;
                            break;
                        }
                        if (handler.this$0.items.get(position) instanceof HeaderItem) {
                            break;
                        }
                        position--;
                    }
                    // Starting just after the header, next moves past nulls and selected media and
                    // stops at the first unselected item, the next header or the end; for a header
                    // at 4, selected items at 5 and 6 and a header at 7, next ends at 7, so the
                    // group is complete.
                    int next = position + 1;
                    for (; next < handler.this$0.items.size() && !(handler.this$0.items.get(next) instanceof HeaderItem)
                            && (handler.this$0.items.get(next) == null || ((MediaItem) handler.this$0.items.get(next)).selected); next++) {}
                    // the header is touched only when one was found, every item of its group is
                    // selected and it is not already marked allSelected.
                    if (position != -1 && (next == handler.this$0.items.size() || handler.this$0.items.get(next) instanceof HeaderItem)
                            && !((HeaderItem) handler.this$0.items.get(position)).selected) {
                        ((HeaderItem) handler.this$0.items.get(position)).selected = true;
                        // The single-row notify is followed by a full refresh, which also redraws
                        // the header.
                        handler.this$0.adapter.notifyItemChanged(position);
                    }
                    // Every row's selectable flag may have changed, so all rows are rebound.
                    handler.this$0.adapter.notifyDataSetChanged();
                } else {
                    // A null ad slot is neither media nor header; the long press is consumed
                    // without entering selection mode.
                    if (!(handler.this$0.items.get(position) instanceof HeaderItem)) {
                        return true;
                    }
                    HeaderItem header = (HeaderItem) handler.this$0.items.get(position);
                    // In this branch only headers are made selectable; media rows keep their
                    // current flag.
                    for (; i < handler.this$0.items.size(); i++) {
                        if (handler.this$0.items.get(i) != null && handler.this$0.items.get(i) instanceof HeaderItem) {
                            ((HeaderItem) handler.this$0.items.get(i)).selectable = true;
                        }
                    }
                    header.selectable = true;
                    header.selected = true;
                    do {
                        ((MediaItem) handler.this$0.items.get(position)).selected = true;
                    } while (handler.this$0.items.get(position) instanceof MediaItem);
                    handler.this$0.adapter.notifyDataSetChanged();
                }
                // Runs after either branch has changed the flags, so the fragment's selection UI
                // reflects the new state.
                handler.this$0.updateSelectionUi();
            } catch (Exception e) {
                // Any failure inside the try is only logged; the long press still counts as
                // handled.
                e.printStackTrace();
            }
            // Returning true consumes the long press, so no click is sent for the same touch.
            return true;
        }
    }

    /**
     * Holds a header row's date label and the two group selection icons, only one of which is
     * shown at a time when selection mode is on.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView dateText;
        public ImageView selectAllIcon;
        public ImageView unselectAllIcon;

        public DateViewHolder(View itemView) {
            super(itemView);
            this.dateText = (AppCompatTextView) itemView.findViewById(R.id.txt_date);
            RelativeLayout llSelect = (RelativeLayout) itemView.findViewById(R.id.ll_select);
            this.selectAllIcon = (ImageView) itemView.findViewById(R.id.txt_select_all);
            this.unselectAllIcon = (ImageView) itemView.findViewById(R.id.txt_unselect_all);
        }
    }

    /**
     * Holds the native ad template that AdManager fills at bind time.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TemplateView templateView;

        public AdViewHolder(View itemView) {
            super(itemView);
            RelativeLayout adLayout = (RelativeLayout) itemView.findViewById(R.id.ad_rl2);
            this.templateView = (TemplateView) itemView.findViewById(R.id.my_template2);
        }
    }

    /**
     * Receives taps on media rows together with the binding position and the tapped view.
     */
    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Receives taps on either header selection icon; the view argument tells which icon was
     * pressed.
     */
    public interface SelectAllListener {
        void onSelectClick(int position, View view);
    }

    /**
     * Declares no methods; the long-click handler casts it to the fragment's concrete handler
     * type.
     */
    public interface SelectionCallback {
    }

    /**
     * Reads the default display's metrics once, so thumbnail sizes do not follow later rotation or
     * resizing unless a new adapter is made.
     */
    public GalleryMainAdapter(Context context, List<Object> images) {
        this.context = context;
        this.items = images;
        int dimens = context.getResources().getDimensionPixelSize(R.dimen._6sdp);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = (displaymetrics.widthPixels - dimens) / 4;
        int height = displaymetrics.heightPixels;
        this.thumbWidth = (int) ((displaymetrics.widthPixels * 19.0f) / 100.0f);
        this.thumbHeight = (int) ((height * 11.0f) / 100.0f);
    }

    // number of rows
    @Override
    public int getItemCount() {
        // Null ad entries count as rows too.
        return this.items.size();
    }

    // 1 = date header, 2 = media item, 3 = ad slot (null entry)
    @Override
    public int getItemViewType(int position) {
        // An out-of-range position throws inside the try and falls back to type 2.
        try {
            if (this.items.get(position) == null) {
                return 3;
            }
            // Any non-null entry that is not a MediaItem is treated as a header and later cast to
            // HeaderItem.
            return this.items.get(position) instanceof MediaItem ? 2 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    // creates the holder for a view type
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new DateViewHolder(ViewInflater.inflate(parent, R.layout.item_image_header_gallery, parent, false));
        }
        if (viewType == 2) {
            return new ImageViewHolder(ViewInflater.inflate(parent, R.layout.item_image_grid_gallery, parent, false));
        }
        if (viewType == 3) {
            return new AdViewHolder(ViewInflater.inflate(parent, R.layout.layout_ad_adapter_item, parent, false));
        }
        return null;
    }

    // binds the row at position to its holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from items rather than taken from the holder, so the list must
        // not change between creation and binding without a notify.
        int type = getItemViewType(position);
        if (type == 2) {
            ImageViewHolder holder2 = (ImageViewHolder) holder;
            MediaItem item = (MediaItem) this.items.get(position);
            // mediaType 1 loads a center-cropped thumbnail at thumbWidth by thumbHeight and hides
            // the video overlay; mediaType 3 loads with all disk caching and shows the overlay
            // with the duration text.
            if (item.mediaType == 1) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(item.path).centerCrop()).override(this.thumbWidth, this.thumbHeight)).apply(new RequestOptions().centerCrop()).into(holder2.imageView);
                holder2.videoLayout.setVisibility(View.GONE);
            } else if (item.mediaType == 3) {
                Glide.with(this.context).load(item.path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder2.imageView);
                holder2.videoLayout.setVisibility(View.VISIBLE);
                holder2.durationText.setText(item.duration);
            }
            // Set in both directions because holders are reused and may still show the previous
            // item's icon.
            if (item.favourite) {
                holder2.favIcon.setVisibility(View.VISIBLE);
            } else {
                holder2.favIcon.setVisibility(View.GONE);
            }
            // Selectable and selected shows the check icon and overlay; selectable but unselected
            // hides both; not selectable hides all three icons.
            if (item.selectable) {
                holder2.unselectIcon.setVisibility(View.GONE);
                if (item.selected) {
                    holder2.selectIcon.setVisibility(View.VISIBLE);
                    holder2.selectLayout.setVisibility(View.VISIBLE);
                    // The early returns end binding, so the three lines after this block run only
                    // for rows that are not selectable.
                    return;
                }
                holder2.selectIcon.setVisibility(View.GONE);
                holder2.selectLayout.setVisibility(View.GONE);
                return;
            }
            holder2.selectIcon.setVisibility(View.GONE);
            holder2.selectLayout.setVisibility(View.GONE);
            holder2.unselectIcon.setVisibility(View.GONE);
        } else if (type == 1) {
            DateViewHolder holder3 = (DateViewHolder) holder;
            HeaderItem model = (HeaderItem) this.items.get(position);
            // The pattern comes from a string resource, and header titles must use the same
            // pattern for the today and yesterday matches below to succeed.
            SimpleDateFormat sdf = new SimpleDateFormat(this.context.getString(R.string.key_date_formate10));
            String currentDate = sdf.format(Calendar.getInstance().getTime());
            Calendar calendar = Calendar.getInstance();
            // field 5 is Calendar.DATE, so each add steps back one day: first yesterday, then the
            // day before. Matching is case-insensitive against model.title, so the format string
            // must produce the same pattern that model.title uses.
            calendar.add(5, -1);
            calendar.getTime();
            String yesterdayDate = sdf.format(calendar.getTime());
            calendar.add(5, -1);
            String dayBeforeDate = sdf.format(calendar.getTime());
            // The checks run in order: today, yesterday, two days ago, then titles containing the
            // current year cut at their last comma; anything else shows the full title.
            if (currentDate.equalsIgnoreCase(model.title)) {
                holder3.dateText.setText(this.context.getString(R.string.tag_today));
            } else if (yesterdayDate.equalsIgnoreCase(model.title)) {
                holder3.dateText.setText(this.context.getString(R.string.tag_yesterday));
            } else if (dayBeforeDate.equalsIgnoreCase(model.title)) {
                holder3.dateText.setText(this.context.getString(R.string.tag_2_days_ago));
            } else if (model.title.contains(this.currentYear)) {
                try {
                    String str = model.title;
                    holder3.dateText.setText(str.substring(0, str.lastIndexOf(",")));
                } catch (Exception e) {
                    holder3.dateText.setText(model.title);
                }
            } else {
                holder3.dateText.setText(model.title);
            }
            // When selectable, the select-all icon shows while the group is unselected and the
            // unselect-all icon once it is selected.
            if (model.selectable) {
                if (model.selected) {
                    holder3.selectAllIcon.setVisibility(View.GONE);
                    holder3.unselectAllIcon.setVisibility(View.VISIBLE);
                } else {
                    holder3.selectAllIcon.setVisibility(View.VISIBLE);
                    holder3.unselectAllIcon.setVisibility(View.GONE);
                }
            } else {
                holder3.selectAllIcon.setVisibility(View.GONE);
                holder3.unselectAllIcon.setVisibility(View.GONE);
            }
            // The position is captured at bind time and stays as bound until the row is rebound;
            // both icons send it, with the pressed view, to the same listener.
            holder3.selectAllIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GalleryMainAdapter.this.selectAllListener.onSelectClick(position, v);
                }
            });
            holder3.unselectAllIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GalleryMainAdapter.this.selectAllListener.onSelectClick(position, v);
                }
            });
        } else if (type == 3) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // Each bind of an ad row asks AdManager to fill the template from its cached native
            // ad.
            AdManager.showCachedNativeAd(this.context, adHolder.templateView);
        }
    }

    // clears the thumbnail load of a media holder
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ImageViewHolder) {
            // Clearing cancels a pending Glide load, so a reused holder does not later receive the
            // old item's image.
            Glide.with(this.context).clear(((ImageViewHolder) holder).imageView);
        }
    }
}
