/*
 * Binds FileItem rows into item_document, reading straight from the list the tab passed in. Each
 * row shows an upper-case type label from the file extension, the name, and a detail line with the
 * short size and the date. The row's display depends on each item's favourite, selectionMode and
 * selected fields, so changes take effect once the row is bound again. Clicks and long clicks
 * report the holder's adapter position and view to itemSelectListener and itemLongSelectListener;
 * an unset listener drops the event.
 */
package com.zallalia.gfzipe.adapter.Document;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import model.FileItem;
import util.FileNameUtils;

/**
 * The rows of a documents tab: the file's kind, name, size and date, a star for a favourite and,
 * in selection mode, a check box. Taps and long presses go to the two listeners the tab sets.
 */
public class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.ViewHolder> {
    public Context context;
    /** The tab's own list, kept by reference. */
    public ArrayList<FileItem> items;
    /**
     * Both listeners may stay null, and rows then ignore the matching gesture.
     */
    public OnItemSelectListener itemSelectListener;
    public OnItemLongSelectListener itemLongSelectListener;

    public interface OnItemSelectListener {
        void onItemSelect(int position, View view);
    }

    public interface OnItemLongSelectListener {
        void onItemLongSelect(int position, View view);
    }

    public PdfAdapter(Context context, ArrayList<FileItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_document, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FileItem item = items.get(position);
        // Locale.ROOT keeps the label free of locale-specific casing, such as a Turkish locale
        // turning i into a dotted capital İ.
        holder.txtType.setText(FileNameUtils.getExtension(item.name).toUpperCase(Locale.ROOT));
        holder.txtName.setText(item.name);
        // Size and date share one line, joined by two spaces. The date pattern comes from
        // key_date_formate7, and a new formatter is built on each bind.
        holder.txtDetail.setText(Formatter.formatShortFileSize(context, item.size) + "  "
                + new SimpleDateFormat(context.getString(R.string.key_date_formate7)).format(item.date));
        holder.ivFav.setVisibility(item.favourite ? View.VISIBLE : View.GONE);
        // Visibility and checked state are both set on every bind because recycled holders keep
        // whatever the previous row left.
        holder.cbSelect.setVisibility(item.selectionMode ? View.VISIBLE : View.GONE);
        holder.cbSelect.setChecked(item.selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtType, txtName, txtDetail;
        public ImageView ivFav;
        public CheckBox cbSelect;

        public ViewHolder(View view) {
            super(view);
            txtType = view.findViewById(R.id.txt_type);
            txtName = view.findViewById(R.id.txt_name);
            txtDetail = view.findViewById(R.id.txt_detail);
            ivFav = view.findViewById(R.id.iv_fav);
            cbSelect = view.findViewById(R.id.cb_select);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelect(getAdapterPosition(), v);
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongSelectListener != null) {
                        itemLongSelectListener.onItemLongSelect(getAdapterPosition(), v);
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }
    }
}
