/*
 * Shows one row per filter, pairing a label from one string array with a preview drawable looked
 * up by name from a parallel array. A tap on a preview starts that filter through
 * FilterClickListener. Both arrays are loaded once in the constructor, and the owner must set
 * filterListener before taps have any effect.
 */
package app.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;

import java.io.File;

import app.editor2.FilterHost;
import views.ViewInflater;

/**
 * Adapter for the {@link RecyclerView} used in the FilterActivity.
 */
public class FilterAdapter extends RecyclerView.Adapter {
    public String[] filterNames;
    public String[] drawableNames;
    public Context context;
    /**
     * Set by the owner after construction; FilterClickListener reads it on every click and does
     * nothing while it is null.
     */
    public FilterHost filterListener;

    public FilterAdapter(Context context) {
        this.context = context;
        filterNames = context.getResources().getStringArray(R.array.iamutkarshtiwari_github_io_ananas_filters);
        drawableNames = context.getResources().getStringArray(R.array.iamutkarshtiwari_github_io_ananas_filter_drawable_list);
    }

    @Override
    public int getItemCount() {
        // The count comes from the drawable array, so the name array must hold at least as many
        // entries or binding throws ArrayIndexOutOfBoundsException.
        return drawableNames.length;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        filterViewHolder.name.setText(filterNames[position]);
        // The drawable id is resolved at run time by name within this app's package; getIdentifier
        // returns 0 for an unknown name, and getDrawable then throws Resources.NotFoundException.
        filterViewHolder.image.setImageDrawable(
                context.getResources().getDrawable(context.getResources().getIdentifier(context.getResources().getString(R.string.drawable) + File.separator +
                        drawableNames[position], context.getResources().getString(R.string.drawable), context.getPackageName())));
        filterViewHolder.image.setTag(position);
        // A fresh listener per bind captures this row's position, so a recycled holder applies the
        // filter of the row it currently shows.
        filterViewHolder.image.setOnClickListener(new FilterClickListener(FilterAdapter.this,position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(ViewInflater.inflate(parent,R.layout.item_filter,parent,false));
    }

    /**
     * RecyclerView ViewHolder for displaying Filter View
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;

        public FilterViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.filter_image);
            name = (TextView) itemView.findViewById(R.id.filter_name);
        }
    }
}
