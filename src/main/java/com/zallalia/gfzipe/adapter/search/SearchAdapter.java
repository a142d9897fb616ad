/*
 * Turns the search screen's FileItem2 results into item_search rows and routes row events back to
 * SearchActivity. The adapter reads the activity's list directly, so after the activity changes
 * entries or their flags it must notify the adapter before rows redraw. Each ViewHolder wires its
 * three listeners once, when created, and reads its adapter position when an event arrives. That
 * way a recycled holder reports the item it currently shows.
 */
package com.zallalia.gfzipe.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.SearchActivity;

import java.util.ArrayList;

import model.FileItem2;

/**
 * The rows of the search screen: name, folder, a star for a favourite, a check box in selection
 * mode and a "more" button. Taps, long presses and "more" go to the activity.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    public SearchActivity activity;
    /** The activity's shown list, kept by reference. */
    public ArrayList<FileItem2> items;

    public SearchAdapter(SearchActivity activity, ArrayList<FileItem2> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FileItem2 item = items.get(position);
        holder.txtName.setText(item.name);
        // The second line is the folder holding item.file, so every result needs a file to show
        // it.
        holder.txtPath.setText(item.file.getParent());
        holder.ivFav.setVisibility(item.favourite ? View.VISIBLE : View.GONE);
        // Visibility and checked state are written on every bind because a recycled row carries
        // the last item's state. setChecked runs even while the box is hidden, so it is already
        // correct when selection mode shows it.
        holder.cbSelect.setVisibility(item.checkboxVisible ? View.VISIBLE : View.GONE);
        holder.cbSelect.setChecked(item.selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The class is inner rather than static so its listeners can reach the adapter's activity
     * field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName, txtPath;
        public ImageView ivFav, ivMore;
        public CheckBox cbSelect;

        public ViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txt_name);
            txtPath = view.findViewById(R.id.txt_path);
            ivFav = view.findViewById(R.id.iv_fav);
            ivMore = view.findViewById(R.id.iv_more);
            cbSelect = view.findViewById(R.id.cb_select);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is returned while a removed or changed row is waiting for
                    // layout. Such taps are dropped rather than sent with an index that no longer
                    // matches items.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        activity.onItemClicked(getAdapterPosition());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        activity.onItemLongClicked(getAdapterPosition());
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The tapped "more" view is passed on with the position, so the activity
                        // gets both the item and the view that was pressed.
                        activity.showItemMenu(getAdapterPosition(), v);
                    }
                }
            });
        }
    }
}
