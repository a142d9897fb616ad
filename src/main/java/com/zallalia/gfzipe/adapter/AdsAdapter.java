/*
 * Binds HomeItem icons and titles into item_home tiles and sizes them at bind time from the
 * compact flag. A tap looks up the row's current position and, if it is still valid, reports it to
 * itemClickListener with the view and item. It then passes the item alone to listener. Either
 * listener may be null, and both run when both are set.
 */
package com.zallalia.gfzipe.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;

import java.util.ArrayList;

import model.HomeItem;

/**
 * Icon and title tiles of Home's grids. A tap goes to whichever listener is set; compact tiles
 * have a smaller icon and title.
 */
public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.ViewHolder> {
    public interface HomeMenuListener {
        void onItemClick(int position, View view, HomeItem item);
    }

    public interface ItemListener {
        void onItem(HomeItem item);
    }

    public Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show after a notify call.
     */
    public ArrayList<HomeItem> items;
    public HomeMenuListener itemClickListener;
    public ItemListener listener;
    /**
     * Read in onBindViewHolder, so changing it affects rows only once they are bound again.
     */
    public boolean compact;

    public AdsAdapter(Context context, ArrayList<HomeItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeItem item = items.get(position);
        holder.ivIcon.setImageDrawable(item.icon);
        holder.txtTitle.setText(item.title);
        // Icon size comes from one of two dimension resources, converted to pixels for the
        // screen's density. The layout params are rewritten on every bind because a recycled
        // holder may still carry the other size.
        int size = context.getResources().getDimensionPixelSize(compact ? R.dimen.home_icon_compact : R.dimen.home_icon);
        holder.ivIcon.getLayoutParams().width = size;
        holder.ivIcon.getLayoutParams().height = size;
        holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, compact ? 11 : 13);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView txtTitle;

        public ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            txtTitle = view.findViewById(R.id.txt_title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the row is being removed or awaits layout, so the tap is
                    // dropped instead of reading items at -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, v, items.get(position));
                    }
                    if (listener != null) {
                        listener.onItem(items.get(position));
                    }
                }
            });
        }
    }
}
