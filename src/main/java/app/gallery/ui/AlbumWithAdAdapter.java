/*
 * Lists albums from a name-keyed map but reserves adapter position 0 for a native ad, so there is
 * always one more row than there are albums. Album rows read albumNames at position minus one, a
 * key list copied at construction, and then look the album up in the map by that name. Taps and
 * long presses go to ClickListener and LongPressListener objects that hold the album index and the
 * holder. A tap either forwards to hiddenListener or toggles selection; a long press turns
 * selection mode on, toggles the album and rebinds every row. Each selection change reports the
 * new selectedNames size to selectionListener.
 */
package app.gallery.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import com.google.android.ads.nativetemplates.TemplateView;
import com.zallalia.gfzipe.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.request.RequestOptions;
import model.MediaItem;
import utils.PreferenceUtils;
import views.ViewInflater;

public class AlbumWithAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LinkedHashMap<String, ArrayList<MediaItem>> albums = new LinkedHashMap<>();
    /**
     * Called with the album index and row layout on a tap outside selection mode; the tap handler
     * uses it without a null check, so it must be set first.
     */
    public HiddenCollectionListener hiddenListener;
    public boolean selectionMode = false;
    public Context context;
    /**
     * volatile makes the list written by the loader thread visible to the UI thread that reads it
     * while binding.
     */
    public volatile List<String> hiddenNames;
    public ArrayList<String> albumNames = new ArrayList<>();
    public ArrayList<String> selectedNames = new ArrayList<>();
    /**
     * Must be set before any selection tap or long press, since both handlers call it without a
     * null check.
     */
    public SelectionListener selectionListener;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the ad layout and type 0 the album row layout.
        switch (viewType) {
            case 0 :
                View v = ViewInflater.inflate(parent, R.layout.__item_album, parent, false);
                return new CollectionViewHolder(v);
            case 1 :
                View w = ViewInflater.inflate(parent, R.layout.layout_ad_adapter_item, parent, false);
                return new AdViewHolder(w);
            default:
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the ad, so an empty map still yields one row.
        return albums.size()+1;
    }

    @Override
    public int getItemViewType(int pos) {
        // Only position 0 is the ad row; every other position is an album row.
        if (pos == 0) return 1;
        return 0;
    }

    public AlbumWithAdAdapter(final Context context, LinkedHashMap<String, ArrayList<MediaItem>> albums) {
        this.context = context;
        this.albums = albums;
        // Key order here fixes which album sits at each row.
        Set<String> albumKeys = albums.keySet();
        albumNames = new ArrayList<>();
        albumNames.addAll(albumKeys);
        // Pinned names arrive on a separate thread; until then hiddenNames is null and binding
        // leaves pin icons untouched.
        new Thread(() -> hiddenNames = PreferenceUtils.getPinnedAlbums(context)).start();

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        switch (type){
            case 0:
                // the ad takes the first row, so album rows are shifted by one
                int index = position;
                // Type 0 never occurs at position 0, so index is always position minus one;
                // position 3, for example, shows albumNames.get(2).
                if (position!=0){
                    index = position-1;
                }
                CollectionViewHolder collectionViewHolder = (CollectionViewHolder) holder;
                // The bound check keeps get from throwing if the adapter reports more rows than
                // albumNames holds.
                if (hiddenNames != null && index<albumNames.size()) {
                    if (hiddenNames.contains(albumNames.get(index))) {
                        collectionViewHolder.pinIcon.setVisibility(View.VISIBLE);
                    } else {
                        collectionViewHolder.pinIcon.setVisibility(View.GONE);
                    }
                }
                if(index<albumNames.size() && albums.get(albumNames.get(index)) != null ) {

                    // An empty album finishes the hosting activity and stops this bind; the cast
                    // requires the context to be an Activity.
                    if (albums.get(albumNames.get(index)).size()==0){
                        ((Activity)context).finish();
                        return;
                    }
                    // The first item's path is the cover, loaded by Glide with a center crop.
                    String path = albums.get(albumNames.get(index)).get(0).path;
                    com.bumptech.glide.Glide.with(context).load(path).apply(new RequestOptions().centerCrop()).into(collectionViewHolder.thumbnail);
                    collectionViewHolder.nameText.setText(albumNames.get(index));
                    collectionViewHolder.countText.setText(Integer.toString(albums.get(albumNames.get(index)).size()));
                    // Both icon states are set on every bind so a recycled row never keeps another
                    // album's check mark.
                    if (selectedNames.contains(albumNames.get(index))) {
                        collectionViewHolder.checkIcon.setImageResource(R.drawable.__image_select);
                    } else {
                        collectionViewHolder.checkIcon.setImageResource(R.drawable.__image_unselect);
                    }
                    if (selectionMode) {
                        collectionViewHolder.selectedOverlay.setVisibility(View.VISIBLE);
                    } else {
                        collectionViewHolder.selectedOverlay.setVisibility(View.GONE);

                    }
                }

                // The listeners receive the album index, not the adapter position, so they can
                // read albumNames directly.
                collectionViewHolder.rootLayout.setOnClickListener(new ClickListener(AlbumWithAdAdapter.this,index,collectionViewHolder));

                collectionViewHolder.rootLayout.setOnLongClickListener(new LongPressListener(AlbumWithAdAdapter.this,index,collectionViewHolder));
                break;
            case 1:
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // The holder's template view is handed to AdManager, which decides what to show in
                // it.
                AdManager.showCachedNativeAd(context,adViewHolder.templateView);
                break;
        }


    }

    public interface HiddenCollectionListener {
        void onClick(int position, LinearLayout col);
    }
    /**
     * Receives the number of selected albums after each toggle.
     */
    public interface SelectionListener {
        void onSelectionCountChanged(int size);
    }

    /**
     * Caches the album row's child views; its own onClick is empty because taps go through
     * ClickListener.
     */
    public class CollectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView countText;
        public TextView nameText;
        public ImageView pinIcon;
        public ImageView thumbnail;
        public ImageView checkIcon;
        public LinearLayout rootLayout;
        public RelativeLayout selectedOverlay;

        @Override
        public void onClick(View v) {

        }

        public CollectionViewHolder(View col) {
            super(col);
            countText = col.findViewById(R.id.CollectionCount);
            nameText = col.findViewById(R.id.CollectionName);
            pinIcon = col.findViewById(R.id.btnPin);
            thumbnail = col.findViewById(R.id.CollectionsImageview);
            checkIcon = col.findViewById(R.id.imgCheckUncheck);
            rootLayout = col.findViewById(R.id.ll_root);
            selectedOverlay = col.findViewById(R.id.selectedLayout);
        }

    }
    /**
     * Holds the native ad template view looked up from the ad row layout.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public TemplateView templateView;
        public AdViewHolder(View adView) {
            super(adView);
            RelativeLayout ad_cont = adView.findViewById(R.id.ad_rl2);
            templateView = adView.findViewById(R.id.my_template2);
        }
    }
    /**
     * Handles a tap on one album row; the index and holder are fixed when the row is bound.
     */
    public class ClickListener implements View.OnClickListener {
        public final int position;
        public final CollectionViewHolder holder;
        public final AlbumWithAdAdapter adapter;

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View view) {
            // An index past the end of albumNames turns the tap into a no-op.
            if (position<adapter.albumNames.size()){
                if (!adapter.selectionMode) {
                    // hiddenListener is read from the enclosing adapter, which is the same object
                    // as adapter when created in onBindViewHolder.
                    hiddenListener.onClick(position, holder.rootLayout);
                } else {
                    // Toggling removes the name if present and adds it otherwise, updating the
                    // check icon to match.
                    if (adapter.selectedNames.contains(adapter.albumNames.get(position))) {
                        adapter.selectedNames.remove(adapter.albumNames.get(position));
                        holder.checkIcon.setImageResource(R.drawable.__image_unselect);
                    } else {
                        holder.checkIcon.setImageResource(R.drawable.__image_select);
                        adapter.selectedNames.add(adapter.albumNames.get(position));
                    }
                    adapter.selectionListener.onSelectionCountChanged(adapter.selectedNames.size());
                }
            }


        }

        public ClickListener(AlbumWithAdAdapter adapter, int position, CollectionViewHolder collectionViewHolder) {
            this.adapter = adapter;
            this.position = position;
            holder = collectionViewHolder;
        }
    }

    /**
     * Handles a long press on one album row, with the index and holder fixed at bind time.
     */
    public class LongPressListener implements View.OnLongClickListener {
        public final int position;
        public final CollectionViewHolder holder;
        public final AlbumWithAdAdapter adapter;

        @Override
        public boolean onLongClick(View view) {
            if (position<adapter.albumNames.size()){
                // Once selection mode is on, a long press does nothing but still returns true, so
                // no tap follows it.
                if (!adapter.selectionMode) {
                    adapter.selectionMode = true;
                    holder.selectedOverlay.setVisibility(View.VISIBLE);

                    if (adapter.selectedNames.contains(adapter.albumNames.get(position))) {
                        adapter.selectedNames.remove(adapter.albumNames.get(position));
                        holder.checkIcon.setImageResource(R.drawable.__image_unselect);
                    } else {
                        holder.checkIcon.setImageResource(R.drawable.__image_select);
                        adapter.selectedNames.add(adapter.albumNames.get(position));

                    }
                    adapter.selectionListener.onSelectionCountChanged(adapter.selectedNames.size());
                    // Rebinding every row makes each album row's overlay visible now that
                    // selectionMode is true.
                    adapter.notifyDataSetChanged();
                }
            }


            return true;
        }

        public LongPressListener(AlbumWithAdAdapter adapter, int position, CollectionViewHolder collectionViewHolder) {
            this.adapter = adapter;
            this.position = position;
            holder = collectionViewHolder;}
    }
}
