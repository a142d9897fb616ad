/*
 * Lists the sticker images found under one asset folder and adds the tapped one to the activity's
 * sticker view. collectStickerPaths fills paths by walking the asset tree, and the caller then
 * notifies the adapter. Each bound image carries its asset path as its tag, and the shared click
 * listener reopens that asset to build the bitmap it adds.
 */
package app.editor;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.edit.StickerActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import views.ViewInflater;

/**
 * Adapter listing the sticker images of one sticker type.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public StickerActivity activity;
    public StickerClickListener clickListener = new StickerClickListener();
    /**
     * collectStickerPaths only appends to this list and nothing here clears it; the caller clears
     * it before loading another type.
     */
    public List<String> paths = new ArrayList<>();

    public StickerAdapter(StickerActivity stickerActivity) {
        activity = stickerActivity;
        paths = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        String path = paths.get(position);
        try {
            // The stream is opened for each bind and closed by try-with-resources; on IOException
            // a recycled holder keeps its previous image, tag and listener.
            try (InputStream in = activity.getAssets().open(path)) {
                stickerViewHolder.image.setImageDrawable(Drawable.createFromStream(in, null));
            }
            stickerViewHolder.image.setTag(path);
            stickerViewHolder.image.setOnClickListener(clickListener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(ViewInflater.inflate(parent,R.layout.view_sticker_item,parent,false));
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StickerViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    /**
     * Adds the clicked sticker to the StickerActivity.
     */
    public final class StickerClickListener implements View.OnClickListener {
        public StickerClickListener() {
        }

        @Override
        public void onClick(View view) {
            String path = (String) view.getTag();
            try {
                try (InputStream in = activity.getAssets().open(path)) {
                    // The cast assumes the asset decodes to a BitmapDrawable; a failed open or
                    // another drawable type lands in the empty catch, and no sticker is added.
                    activity.stickerView.addSticker(((BitmapDrawable) Drawable.createFromStream(in, null)).getBitmap());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Collects the asset paths of the sticker files below the given folder.
     */
    public final boolean collectStickerPaths(String assetPath) {
        try {
            String[] files = activity.getAssets().list(assetPath);

            // Listing a file rather than a folder returns an empty array, which ends the recursion
            // with true.
            if (files.length > 0) {

                for (String file : files) {

                    // Depth-first: a folder's contents are handled before the entry itself, and
                    // only names containing the dot string are kept. Example: listing a recurses
                    // into a/b, which adds a/b/c.png, while a/b itself has no dot and is not
                    // added.
                    if (collectStickerPaths(assetPath + File.separator + file)) {

                        if (file.contains(activity.getResources().getString(R.string.dot)))
                            paths.add(assetPath + File.separator + file);
                    } else {
                        // A failed listing anywhere stops the walk with false and leaves any paths
                        // already added.
                        return false;
                    }
                }

            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
