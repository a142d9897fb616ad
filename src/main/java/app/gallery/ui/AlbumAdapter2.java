/*
 * Shows one grid row per album from a name-to-media map, with a cover thumbnail, the album name,
 * its item count, a pin marker and a selection check. The constructor copies the map's keys into
 * albumNames, so a row's position indexes that list and each name then indexes the map. Pinned
 * names are read from preferences on a separate thread and affect only rows bound after they
 * arrive. A tap either goes to albumListener or, in selection mode, toggles the album's name in
 * selectedNames. A long press switches selection mode on and toggles the pressed album.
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

import com.zallalia.gfzipe.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.request.RequestOptions;
import model.MediaItem;
import utils.PreferenceUtils;
import views.ViewInflater;

public class AlbumAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Album name to its media items, in insertion order; the first item of each list supplies the
     * row's cover.
     */
    public LinkedHashMap<String, ArrayList<MediaItem>> albums = new LinkedHashMap<>();
    public AlbumOpenListener albumListener;
    /**
     * Decides whether a tap opens an album or toggles its selection; this class only ever sets it
     * to true, from a long press.
     */
    public boolean selectionMode = false;
    public Context context;
    /**
     * Pinned album names; null until the background load in the constructor finishes, and while
     * null the pin icon keeps whatever visibility the layout or an earlier binding gave it.
     */
    public List<String> hiddenNames;
    public Set<String> albumKeys = new HashSet<>();
    /**
     * Copy of the map's keys in the map's order, so adapter position n shows the n-th key.
     */
    public ArrayList<String> albumNames = new ArrayList<>();
    public ArrayList<String> selectedNames = new ArrayList<>();
    /**
     * Set to the position being bound; the rest of the binding looks the album up through it.
     */
    public int lastPosition = 0;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns 0, so the exception branch is reached only if a new type is
        // added there without a case here.
        switch (viewType) {
            case 0 :
                View v = ViewInflater.inflate(parent, R.layout.__item_album, parent, false);
                return new AlbumViewHolder(v);
            default:
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the map while lookups go through albumNames; the two line up as
        // long as the map's keys match the ones copied at construction.
        return albums.size();
    }

    @Override
    public int getItemViewType(int pos) {
        return 0;
    }

    @SuppressLint("NonConstantResourceId")
    public AlbumAdapter2(final Context context, LinkedHashMap<String, ArrayList<MediaItem>> albums) {
        this.context = context;
        this.albums = albums;
        // keySet returns a live view of the map, whereas albumNames below is a separate list
        // filled from it once.
        albumKeys = albums.keySet();
        albumNames = new ArrayList<>();
        albumNames.addAll(albumKeys);
        // The preference read runs off the UI thread; whichever rows bind before it completes skip
        // the pin check.
        new Thread(() -> hiddenNames = PreferenceUtils.getPinnedAlbums(context)).start();

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        lastPosition = position;
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        if (hiddenNames != null) {
            // A name in the pinned list shows the pin icon; any other name hides it, so a recycled
            // row does not keep a stale pin.
            if (hiddenNames.contains(albumNames.get(position))) {
                albumViewHolder.pinIcon.setVisibility(View.VISIBLE);
            } else {
                albumViewHolder.pinIcon.setVisibility(View.GONE);
            }
        }
        // A name with no entry in the map skips all view updates, yet the click listeners below
        // are still attached.
        if(albums.get(albumNames.get(lastPosition)) != null ) {

            // An empty album finishes the hosting activity and stops binding; this cast requires
            // the context to be an Activity.
            if (albums.get(albumNames.get(lastPosition)).size()==0){
                ((Activity)context).finish();
                return;
            }
            // The cover is the path of the album's first item, loaded by Glide with a center crop
            // into the thumbnail.
            String path = albums.get(albumNames.get(lastPosition)).get(0).path;
            com.bumptech.glide.Glide.with(context).load(path).apply(new RequestOptions().centerCrop()).into(albumViewHolder.thumbnail);
            albumViewHolder.nameText.setText(albumNames.get(lastPosition));
            albumViewHolder.countText.setText(Integer.toString(albums.get(albumNames.get(lastPosition)).size()));
            // The check icon is set both ways on every bind so recycled rows reflect only the
            // current selectedNames.
            if (selectedNames.contains(albumNames.get(position))) {
                albumViewHolder.checkIcon.setImageResource(R.drawable.__image_select);
            } else {
                albumViewHolder.checkIcon.setImageResource(R.drawable.__image_unselect);
            }
            if (selectionMode) {
                albumViewHolder.selectedOverlay.setVisibility(View.VISIBLE);
            } else {
                albumViewHolder.selectedOverlay.setVisibility(View.GONE);

            }
        }

        // The listener captures the position passed to this bind; for example, a row bound at
        // position 2 keeps toggling albumNames.get(2) until it is rebound.
        albumViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClick(View view) {
                if (!selectionMode) {
                    albumListener.onClick(position, albumViewHolder.rootLayout);
                } else {
                    if (selectedNames.contains(albumNames.get(position))) {
                        selectedNames.remove(albumNames.get(position));
                        albumViewHolder.checkIcon.setImageResource(R.drawable.__image_unselect);
                    } else {
                        albumViewHolder.checkIcon.setImageResource(R.drawable.__image_select);
                        selectedNames.add(albumNames.get(position));
                    }
                }



            }
        });

        // Returning true consumes the long press, so no tap is delivered after it; once selection
        // mode is on, further long presses change nothing. Only this row's overlay is shown here,
        // and other rows show theirs when they are next bound.
        albumViewHolder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!selectionMode) {
                    selectionMode = true;
                    albumViewHolder.selectedOverlay.setVisibility(View.VISIBLE);

                    if (selectedNames.contains(albumNames.get(position))) {
                        selectedNames.remove(albumNames.get(position));
                        albumViewHolder.checkIcon.setImageResource(R.drawable.__image_unselect);
                    } else {
                        albumViewHolder.checkIcon.setImageResource(R.drawable.__image_select);
                        selectedNames.add(albumNames.get(position));

                    }
                }


                return true;
            }
        });

    }

    /**
     * Receives the tapped row's position and its root layout when selection mode is off.
     */
    public interface AlbumOpenListener {
        void onClick(int position, LinearLayout col);
    }

    /**
     * Caches the row's child views; its own onClick is empty, as taps are handled by the listeners
     * attached in onBindViewHolder.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

        public AlbumViewHolder(View col) {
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
}
