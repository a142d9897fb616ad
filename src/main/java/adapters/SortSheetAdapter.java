/*
 * Lists album folders in a sheet, with a fixed first row for creating a new album followed by one
 * row per map key. Rows read a name snapshot taken at construction. A click turns the adapter
 * position into an index into that snapshot, or -2 for the first row, and passes it to onPick,
 * which a subclass can override to report elsewhere.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zallalia.gfzipe.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.MediaItem;
import views.ViewInflater;

/**
 * The album list of a move or copy sheet: a "New album" row, reported as position -2, then one row
 * per album, reported by its index in the map's key order.
 */
public class SortSheetAdapter extends RecyclerView.Adapter<SortSheetAdapter.AlbumHolder> {
    public static ItemSelectListener itemSelectListener;

    public Context context;
    public LinkedHashMap<String, ArrayList<MediaItem>> albums;
    /**
     * Copied once from the key set, so keys added to albums later do not appear without a new
     * adapter.
     */
    public ArrayList<String> names;

    public SortSheetAdapter(Context context, LinkedHashMap<String, ArrayList<MediaItem>> albums) {
        this.context = context;
        this.albums = albums;
        this.names = new ArrayList<>(albums.keySet());
    }

    public interface ItemSelectListener {
        void onItemSelected(int position, View v);
    }

    public void onPick(int position, View view) {
        itemSelectListener.onItemSelected(position, view);
    }

    @Override
    public int getItemCount() {
        // The extra row is the new-album entry, so an empty map still gives one row.
        return names.size() + 1;
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(ViewInflater.inflate(parent, R.layout.item_album_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        if (position == 0) {
            // Clears any load still bound to a recycled holder before the folder icon is set.
            Glide.with(context).clear(holder.thumb);
            holder.thumb.setImageResource(R.drawable.ic_gallery_folder);
            holder.name.setText(R.string.gallery_new_album);
            holder.count.setText("");
            return;
        }
        // Rows after the first sit one behind the keys: position 3 shows names.get(2).
        ArrayList<MediaItem> items = albums.get(names.get(position - 1));
        holder.name.setText(names.get(position - 1));
        holder.count.setText(String.valueOf(items.size()));
        // The thumbnail comes from the album's first item, so each album list needs at least one
        // entry.
        Glide.with(context).load(items.get(0).path).apply(new RequestOptions().centerCrop()).into(holder.thumb);
    }

    public class AlbumHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView name;
        public TextView count;

        public AlbumHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.iv_album_thumb);
            name = view.findViewById(R.id.txt_album_name);
            count = view.findViewById(R.id.txt_album_count);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    // Row 0 becomes -2, row 1 becomes 0 and row 4 becomes 3, matching the indices
                    // into names.
                    onPick(position == 0 ? -2 : position - 1, v);
                }
            });
        }
    }
}
