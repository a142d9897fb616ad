/*
 * A RecyclerView adapter for the screen that picks photos for a copy or move, using the same row
 * scheme as the main gallery adapter: headers, media items and null entries. A tap on a selectable
 * media row toggles it in the static CopyMoveState.selectedItems list, which is matched by path.
 * It then rewrites the static SelectImagesActivity.selectCountText label, posts an
 * AnalyticsEvent("Photos") and rebinds the row. A long press switches every row into selection
 * mode and selects the pressed item. Click handlers read rows from the static
 * SelectionPhotosFragment.selectedItems at the adapter position and cast the listener fields to
 * GalleryHolder, GallerySelectionHolder and GroupCheckListener, so those types must be assigned
 * before use.
 */
package app.gallery.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import events.AnalyticsEvent;

import model.HeaderItem;
import model.MediaItem;
import com.zallalia.gfzipe.Gallery.activity.SelectImagesActivity;
import com.zallalia.gfzipe.R;
import gallery.ui.GalleryHolder;
import gallery.ui.GallerySelectionHolder;
import gallery.ui.GroupCheckListener;
import gallery.ui.SelectionPhotosFragment;
import views.ViewInflater;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import utils.CopyMoveState;
import utils.EventBusHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Rows are typed by the runtime class of each entry in items; null entries show an empty view.
 */
public class SelectImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public int thumbWidth;

    public int thumbHeight;

    /**
     * The initial empty list is replaced by the list given to the constructor.
     */
    public List<Object> items = new ArrayList();

    public ItemClickListener itemClickListener;

    public SelectAllListener selectAllListener;

    public SelectionCallback selectionCallback;
    /**
     * Full calendar year from Date.getYear plus 1900, read once and used to shorten header titles
     * from the current year.
     */
    public String currentYear = String.valueOf(new Date().getYear() + 1900);

    /**
     * Holds the views of one media cell; the holder handles its own clicks and long clicks through
     * the adapter position at event time.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public AppCompatImageView selectIcon;
        public AppCompatImageView unselectIcon;
        public RelativeLayout selectLayout;
        public ImageView favIcon;
        public ImageView videoIcon;
        public RelativeLayout videoLayout;
        public ImageView videoPlayIcon;
        public TextView durationText;
        public ImageView imageView;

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

        // toggles the item in the shared selection list
        @Override
        public void onClick(View v) {
            SelectAllListener listener = SelectImagesAdapter.this.selectAllListener;
            int position = getBindingAdapterPosition();
            // rows are read from the static SelectionPhotosFragment.selectedItems, not from this adapter's
            // items, using this adapter's position. The two lists must stay index-aligned. The
            // listener must be a GalleryHolder, and its cast and null check run outside the try.
            SelectionPhotosFragment fragment = ((GalleryHolder) listener).owner;
            Objects.requireNonNull(fragment);
            try {
                // Only media rows react; taps on headers or null rows do nothing.
                if (SelectionPhotosFragment.selectedItems.get(position) instanceof MediaItem) {
                    MediaItem item = (MediaItem) SelectionPhotosFragment.selectedItems.get(position);
                    // Taps count only once selection mode has made the item selectable.
                    if (item.selectable) {
                        TextView countText;
                        StringBuilder builder;
                        String suffix;
                        // A selected item is removed from the shared list by matching path, and
                        // only the first match is removed.
                        if (item.selected) {
                            int i = 0;
                            int found;
                            while (true) {
                                if (i >= CopyMoveState.selectedItems.size()) {
                                    found = 0;
                                    break;
                                }
                                if (CopyMoveState.selectedItems.get(i).path.equals(item.path)) {
                                    CopyMoveState.selectedItems.remove(i);
                                    item.selected = false;
                                    found = 1;
                                    break;
                                }
                                i++;
                            }
                            // When no path matches, a list_change_error toast is shown and the
                            // item keeps its selected flag.
                            if (found == 0) {
                                Toast.makeText(fragment.getContext(), fragment.getString(R.string.list_change_error), Toast.LENGTH_SHORT).show();
                            }
                            countText = SelectImagesActivity.selectCountText;
                            builder = new StringBuilder();
                            builder.append(CopyMoveState.selectedItems.size());
                            suffix = fragment.getString(R.string.tag_space_selected);
                        } else {
                            // An unselected item is added only if its path is absent; with paths A
                            // and B already listed, tapping an item with path B shows
                            // already_added_msg and the count stays 2.
                            int i = 0;
                            int found;
                            while (true) {
                                if (i >= CopyMoveState.selectedItems.size()) {
                                    found = 0;
                                    break;
                                }
                                if (CopyMoveState.selectedItems.get(i).path.equals(item.path)) {
                                    found = 1;
                                    break;
                                }
                                i++;
                            }
                            if (found == 0) {
                                item.selected = true;
                                CopyMoveState.selectedItems.add(item);
                            } else {
                                Toast.makeText(fragment.getContext(), fragment.getString(R.string.already_added_msg), Toast.LENGTH_SHORT).show();
                            }
                            countText = SelectImagesActivity.selectCountText;
                            builder = new StringBuilder();
                            builder.append(CopyMoveState.selectedItems.size());
                            suffix = fragment.getString(R.string.tag_space_selected);
                        }
                        // The label shows the shared list's size followed by the
                        // tag_space_selected text, for example 3 followed by that suffix.
                        countText.setText(builder.append(suffix).toString());
                        EventBusHolder busHolder = EventBusHolder.getInstance();
                        AnalyticsEvent event = new AnalyticsEvent("Photos");
                        // An event is posted for each tap that reaches this point, whether it
                        // added, removed or only showed a toast.
                        busHolder.post(event);
                        // Only the tapped row is rebound to show its new selection state.
                        fragment.adapter.notifyItemRangeChanged(position, 1);
                    }
                }
            } catch (Exception e) {
                // Failures such as an out-of-range position are only logged.
                e.printStackTrace();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            SelectionCallback callback = SelectImagesAdapter.this.selectionCallback;
            int position = getBindingAdapterPosition();
            // The callback must be a GallerySelectionHolder; this cast and the null check run
            // before the try.
            SelectionPhotosFragment fragment = ((GallerySelectionHolder) callback).owner;
            Objects.requireNonNull(fragment);
            try {
                // Only a media row starts selection mode; a long press elsewhere is consumed
                // without effect.
                if (SelectionPhotosFragment.selectedItems.get(position) instanceof MediaItem) {
                    MediaItem item = (MediaItem) SelectionPhotosFragment.selectedItems.get(position);
                    // switch every row into selection mode
                    for (int i = 0; i < SelectionPhotosFragment.selectedItems.size(); i++) {
                        if (SelectionPhotosFragment.selectedItems.get(i) != null) {
                            if (SelectionPhotosFragment.selectedItems.get(i) instanceof MediaItem) {
                                ((MediaItem) SelectionPhotosFragment.selectedItems.get(i)).selectable = true;
                            } else if (SelectionPhotosFragment.selectedItems.get(i) instanceof HeaderItem) {
                                ((HeaderItem) SelectionPhotosFragment.selectedItems.get(i)).selectable = true;
                            }
                        }
                    }
                    // The pressed item is marked selected, but it is not added to
                    // CopyMoveState.selectedItems here.
                    item.selectable = true;
                    item.selected = true;
                    EventBusHolder busHolder = EventBusHolder.getInstance();
                    AnalyticsEvent event = new AnalyticsEvent("Photos");
                    busHolder.post(event);
                    // Every row's flags may have changed, so the whole list is rebound.
                    fragment.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true consumes the long press, so no tap follows.
            return true;
        }
    }

    /**
     * Holds a header's date label and its group select and unselect icons.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView dateText;
        public ImageView selectAllIcon;
        public ImageView unselectAllIcon;

        public DateViewHolder(View itemView) {
            super(itemView);
            this.dateText = (AppCompatTextView) itemView.findViewById(R.id.txt_date);
            LinearLayout llSelect = (LinearLayout) itemView.findViewById(R.id.ll_select);
            this.selectAllIcon = (ImageView) itemView.findViewById(R.id.iv_select_all);
            this.unselectAllIcon = (ImageView) itemView.findViewById(R.id.txt_unselect_all);
        }
    }

    /**
     * The header icons cast this listener to GroupCheckListener before calling onGroupClick.
     */
    public interface ItemClickListener {
        void onGroupClick(int position, View view);
    }

    /**
     * Declares no methods; the media tap handler casts it to GalleryHolder.
     */
    public interface SelectAllListener {
    }

    /**
     * Declares no methods; the long-press handler casts it to GallerySelectionHolder.
     */
    public interface SelectionCallback {
    }

    /**
     * The context must be an Activity, since its window supplies the display metrics.
     */
    public SelectImagesAdapter(Context context, List<Object> images) {
        this.context = context;
        this.items = images;
        int dimens = context.getResources().getDimensionPixelSize(R.dimen._6sdp);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = (displaymetrics.widthPixels - dimens) / 4;
        int height = displaymetrics.heightPixels;
        // Thumbnails are 19% of the screen width by 11% of the height; 1080 by 2340 pixels gives
        // 205 by 257.
        this.thumbWidth = (int) ((displaymetrics.widthPixels * 19.0f) / 100.0f);
        this.thumbHeight = (int) ((height * 11.0f) / 100.0f);
    }

    // number of rows
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // 1 = date header, 2 = media item, 3 = null entry
    @Override
    public int getItemViewType(int position) {
        try {
            // A null entry maps to 3, a MediaItem to 2 and any other entry to 1; an index error
            // falls back to 2.
            return this.items.get(position) == null ? 3 : this.items.get(position) instanceof MediaItem ? 2 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    // creates the holder for a view type
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            viewHolder = new DateViewHolder(ViewInflater.inflate(parent, R.layout.item_image_header, parent, false));
        } else if (viewType != 2) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        } else {
            viewHolder = new ImageViewHolder(ViewInflater.inflate(parent, R.layout.item_image_grid_gallery, parent, false));
        }
        return viewHolder;
    }

    // binds the row at position to its holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 2) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            MediaItem item = (MediaItem) this.items.get(position);
            // mediaType 1 loads a center-cropped thumbnail at the computed size; mediaType 3 loads
            // with all disk caching and shows the video overlay and duration.
            if (item.mediaType == 1) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(item.path).centerCrop()).override(this.thumbWidth, this.thumbHeight)).apply(new RequestOptions().centerCrop()).into(imageViewHolder.imageView);
                // A recycled row may still show the video overlay of an earlier video.
                imageViewHolder.videoLayout.setVisibility(View.GONE);
            } else if (item.mediaType == 3) {
                Glide.with(this.context).load(item.path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageViewHolder.imageView);
                imageViewHolder.videoLayout.setVisibility(View.VISIBLE);
                imageViewHolder.durationText.setText(item.duration);
            }
            // The unselect icon stays hidden in every case; the check icon and overlay appear only
            // for selectable, selected items.
            if (item.selectable) {
                imageViewHolder.unselectIcon.setVisibility(View.GONE);
                if (item.selected) {
                    imageViewHolder.selectIcon.setVisibility(View.VISIBLE);
                    imageViewHolder.selectLayout.setVisibility(View.VISIBLE);
                    return;
                }
                imageViewHolder.selectIcon.setVisibility(View.GONE);
                imageViewHolder.selectLayout.setVisibility(View.GONE);
                return;
            }
            imageViewHolder.selectIcon.setVisibility(View.GONE);
            imageViewHolder.selectLayout.setVisibility(View.GONE);
            imageViewHolder.unselectIcon.setVisibility(View.GONE);
        } else if (type == 1) {
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            HeaderItem model = (HeaderItem) this.items.get(position);
            // Header titles must use this resource's date pattern for the today, yesterday and
            // two-days-ago labels to match.
            SimpleDateFormat sdf = new SimpleDateFormat(this.context.getString(R.string.key_date_formate10));
            String currentDate = sdf.format(Calendar.getInstance().getTime());
            Calendar calendar = Calendar.getInstance();
            calendar.add(5, -1);
            calendar.getTime();
            String yesterdayDate = sdf.format(calendar.getTime());
            calendar.add(5, -1);
            String dayBeforeDate = sdf.format(calendar.getTime());
            if (currentDate.equalsIgnoreCase(model.title)) {
                dateViewHolder.dateText.setText(this.context.getString(R.string.tag_today));
            } else if (yesterdayDate.equalsIgnoreCase(model.title)) {
                dateViewHolder.dateText.setText(this.context.getString(R.string.tag_yesterday));
            } else if (dayBeforeDate.equalsIgnoreCase(model.title)) {
                dateViewHolder.dateText.setText(this.context.getString(R.string.tag_2_days_ago));
            } else if (model.title.contains(this.currentYear)) {
                String str = model.title;
                dateViewHolder.dateText.setText(str.substring(0, str.lastIndexOf(",")));
            } else {
                dateViewHolder.dateText.setText(model.title);
            }
            // When selectable, the select icon shows for an unselected group and the unselect icon
            // for a selected one.
            if (model.selectable) {
                if (model.selected) {
                    dateViewHolder.selectAllIcon.setVisibility(View.GONE);
                    dateViewHolder.unselectAllIcon.setVisibility(View.VISIBLE);
                } else {
                    dateViewHolder.selectAllIcon.setVisibility(View.VISIBLE);
                    dateViewHolder.unselectAllIcon.setVisibility(View.GONE);
                }
            } else {
                dateViewHolder.selectAllIcon.setVisibility(View.GONE);
                dateViewHolder.unselectAllIcon.setVisibility(View.GONE);
            }
            // Both icons send the bind-time position and the pressed view to itemClickListener,
            // which must be a GroupCheckListener.
            dateViewHolder.selectAllIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GroupCheckListener) SelectImagesAdapter.this.itemClickListener).onGroupClick(position, v);
                }
            });
            dateViewHolder.unselectAllIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GroupCheckListener) SelectImagesAdapter.this.itemClickListener).onGroupClick(position, v);
                }
            });
        }
    }

    // clears the thumbnail load of a media holder
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clearing the Glide request stops a pending load from drawing into a reused holder.
        if (holder instanceof ImageViewHolder) {
            Glide.with(this.context).clear(((ImageViewHolder) holder).imageView);
        }
    }
}
