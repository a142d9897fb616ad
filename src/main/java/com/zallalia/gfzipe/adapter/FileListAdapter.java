package com.zallalia.gfzipe.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.FileItem2;

/**
 * The file rows of the storage browser and the zip files list, as list rows or grid cells: the
 * favourites adapter's rows, with taps and long presses going to the screen that shows them.
 */
public class FileListAdapter extends FavouriteAdapter {

    /** The screen showing the rows. */
    public interface Host {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public final Host host;

    public FileListAdapter(Host host, ArrayList<FileItem2> items, boolean gridMode) {
        super((android.content.Context) host, items, gridMode, null, null);
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                host.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                host.onItemLongClick(holder.getAdapterPosition());
            }
            return true;
        });
        return holder;
    }
}
