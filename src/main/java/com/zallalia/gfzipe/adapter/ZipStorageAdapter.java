/*
 * Binds the zip viewer's FileItem2 entries, held in the activity's list by reference, to
 * item_storage_list rows. Selection state lives on each item: checkboxVisible shows the check area
 * and selected shows the ticked image. The viewer changes those fields and then has the rows
 * rebound. Taps reach the viewer only through the static itemClickListener, which receives the
 * adapter position and the tapped row view.
 */
package com.zallalia.gfzipe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.OpenZipFileActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import model.FileItem2;
import util.FileNameUtils;
import views.ViewInflater;

/**
 * The zip viewer's rows (item_storage_list): each entry's name, size and date, with its check
 * box while it can be picked. A tap goes to itemClickListener.
 */
public class ZipStorageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so one listener is shared by every instance of this adapter until it is replaced.
     * While it is null, row taps do nothing.
     */
    public static ZipItemClickListener itemClickListener;
    public static ZipStorageListener storageListener;

    public interface ZipItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface ZipStorageListener {
    }

    public final OpenZipFileActivity activity;
    public final ArrayList<FileItem2> items;

    /** The viewer asks for list rows (gridMode false); there is no grid form. */
    public ZipStorageAdapter(OpenZipFileActivity activity, ArrayList<FileItem2> items, boolean gridMode) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ticked and unticked images are set once, when the view is created, because they are
        // the same for every item. Binding only switches their visibility.
        View view = ViewInflater.inflate(parent, R.layout.item_storage_list, parent, false);
        ((ImageView) view.findViewById(R.id.iv_uncheck)).setImageResource(R.drawable.ic_radio_btn_unseleted);
        ((ImageView) view.findViewById(R.id.iv_check)).setImageResource(R.drawable.ic_radio_btn_selected);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at creation, because the
            // holder is reused for other items. NO_POSITION means the row is not bound to a
            // current item.
            if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileItem2 item = items.get(position);
        // A SimpleDateFormat is built on each bind from the pattern in the key_date_formate
        // string, and the size text comes from FileNameUtils.formatSize.
        View view = holder.itemView;
        ((ImageView) view.findViewById(R.id.iv_folder)).setImageResource(item.isDirectory ? R.drawable.ic_folder : R.drawable.ic_all_type);
        ((TextView) view.findViewById(R.id.txt_folder_name)).setText(item.name);
        ((TextView) view.findViewById(R.id.txt_folder_item)).setText(FileNameUtils.formatSize(item.size));
        ((TextView) view.findViewById(R.id.txt_date_time)).setText(
                new SimpleDateFormat(activity.getString(R.string.key_date_formate)).format(item.lastModified));
        // Both visibilities are written on every bind, because a recycled row keeps whatever the
        // previous item left showing.
        view.findViewById(R.id.ll_check).setVisibility(item.checkboxVisible ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.iv_check).setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }
}
