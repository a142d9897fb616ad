/*
 * Shows the zip viewer's breadcrumb from the path strings in headerItems, one crumb per entry,
 * each labelled with the last name in its path. The list belongs to the viewer and is held by
 * reference, so a tap trims it in place and then asks the activity to refreshList.
 */
package com.zallalia.gfzipe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.OpenZipFileActivity;

import java.io.File;
import java.util.ArrayList;

import views.ViewInflater;

/**
 * The zip viewer's breadcrumb (item_header_list), one crumb per entry of headerItems; a tap drops
 * the crumbs after it and shows that level again.
 */
public class ZipHeaderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Set by the viewer; crumb taps do nothing without it. */
    public static ZipHeaderClickListener headerClickListener;

    public interface ZipHeaderClickListener {
    }

    public final OpenZipFileActivity activity;
    /**
     * Index 0 is the root level, and every later entry is one level deeper.
     */
    public final ArrayList<String> headerItems;

    public ZipHeaderListAdapter(OpenZipFileActivity activity, ArrayList<String> headerItems) {
        this.activity = activity;
        this.headerItems = headerItems;
    }

    @Override
    public int getItemCount() {
        return headerItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                ViewInflater.inflate(parent, R.layout.item_header_list, parent, false)) {
        };
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // A holder that is no longer bound, or whose index fell outside the list after an
            // earlier trim, is ignored. Taps do nothing at all until the static
            // headerClickListener has been set.
            if (headerClickListener != null && position != RecyclerView.NO_POSITION && position < headerItems.size()) {
                // The loop removes entries from the end, so earlier indices stay valid. With
                // crumbs a, b, c, d and a tap on b (position 1), it removes d, then c, and stops
                // at size 2.
                while (headerItems.size() > position + 1) {
                    headerItems.remove(headerItems.size() - 1);
                }
                activity.refreshList();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.txt_storage_path)).setText(new File(headerItems.get(position)).getName());
        // Only the first crumb shows the app name, so the root reads as the app itself.
        holder.itemView.findViewById(R.id.txt_app_name).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }
}
