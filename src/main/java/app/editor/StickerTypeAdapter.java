/*
 * Builds the row of sticker categories from the subfolders of a configured asset folder, and on a
 * tap fills the shared StickerAdapter with that category's images. The constructor loads typePaths
 * and counts at once. Binding derives a display label from the second path segment and picks a
 * matching icon. The click listener clears and refills the activity's typeAdapter, then notifies
 * it so the list redraws.
 */
package app.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.edit.StickerActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import views.ViewInflater;

/**
 * Sticker Type Adapter
 *
 * Load Sticker Type On Opening Sticker activity
 *
 * @see StickerActivity
 */
public class StickerTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public StickerActivity activity;
    /**
     * Allocated by the first non-empty listing, with one slot more than that listing has entries,
     * and read by position when binding.
     */
    public int[] counts;
    public StickerTypeClickListener clickListener = new StickerTypeClickListener();
    /**
     * Asset paths of the category folders in the order the walk finds them; their indexes are the
     * adapter positions.
     */
    public ArrayList<String> typePaths = new ArrayList<>();

    public StickerTypeAdapter(StickerActivity activity2) {
        activity = activity2;
        loadStickerTypes(activity.getResources().getString(R.string.stickerassets));
    }

    @Override
    public int getItemCount() {
        return typePaths.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerTypeViewHolder stickerTypeViewHolder = (StickerTypeViewHolder) holder;
        String path = typePaths.get(position);
        // The label is the second path segment with its first letter upper-cased, so root/animal
        // gives Animal; a path with fewer than two segments throws here.
        String type = String.valueOf(path.split(File.separator)[1].charAt(0))
                .toUpperCase() + path.split(File.separator)[1]
                .subSequence(1, path.split(File.separator)[1].length());

        // Matching ignores case; a label that matches no key leaves whatever icon the recycled
        // holder showed before.
        if (type.equalsIgnoreCase(activity.getResources().getString(R.string.key_animal))) {
            stickerTypeViewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_animal_unselect));
        } else if (type.equalsIgnoreCase(activity.getResources().getString(R.string.key_emoji))) {
            stickerTypeViewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_emoji_unselect));
        } else if (type.equalsIgnoreCase(activity.getResources().getString(R.string.key_face))) {
            stickerTypeViewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_face_unselect));
        } else if (type.equalsIgnoreCase(activity.getResources().getString(R.string.key_gesture))) {
            stickerTypeViewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_gesture_unselect));
        } else if (type.equalsIgnoreCase(activity.getResources().getString(R.string.key_group))) {
            stickerTypeViewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_group_unselect));
        } else if (type.equalsIgnoreCase(activity.getResources().getString(R.string.key_heart))) {
            stickerTypeViewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_heart_unselect));
        } else if (type.equalsIgnoreCase(activity.getResources().getString(R.string.key_symbol))) {
            stickerTypeViewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_symbol_unselect));
        }
        stickerTypeViewHolder.label.setText(type);
        // Path and count travel on the row as keyed tags, so the single shared click listener can
        // tell rows apart.
        stickerTypeViewHolder.itemLayout.setTag(R.id.TAG_STICKERS_PATH, typePaths.get(position));
        stickerTypeViewHolder.itemLayout.setTag(R.id.TAG_STICKERS_COUNT, counts[position]);
        stickerTypeViewHolder.itemLayout.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerTypeViewHolder(ViewInflater.inflate(parent,R.layout.view_sticker_type_item,parent,false));
    }

    public class StickerTypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;
        public LinearLayout itemLayout;

        public StickerTypeViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            label = (TextView) itemView.findViewById(R.id.text);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.lout_item);
        }
    }

    /**
     * Opens the sticker list of the clicked sticker type.
     */
    public final class StickerTypeClickListener implements View.OnClickListener {
        public StickerTypeClickListener() {
        }

        @Override
        public void onClick(View view) {
            StickerActivity activity = StickerTypeAdapter.this.activity;
            String path = (String) view.getTag(R.id.TAG_STICKERS_PATH);
            ((Integer) view.getTag(R.id.TAG_STICKERS_COUNT)).intValue();
            try {
                int length = activity.getAssets().list(path).length;
            } catch (Exception e) {
            }
            activity.stickersList.setVisibility(View.GONE);
            activity.stickerTypeList.setVisibility(View.VISIBLE);
            // The heading uses the same label rule as binding, so a row and its heading read the
            // same.
            String type = String.valueOf(path.split(File.separator)[1].charAt(0))
                    .toUpperCase() + path.split(File.separator)[1]
                    .subSequence(1, path.split(File.separator)[1].length());
            activity.themeNameText.setText(type);
            StickerAdapter stickerAdapter = activity.typeAdapter;
            // Clearing first is needed because collectStickerPaths only appends; otherwise the
            // previous category's stickers would stay in the list.
            stickerAdapter.paths.clear();
            stickerAdapter.collectStickerPaths(path);
            // A full notify is used because the whole list was replaced.
            stickerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the sticker type folders below the given asset path into the type list.
     */
    public final boolean loadStickerTypes(String assetPath) {
        try {
            String[] files = activity.getAssets().list(assetPath);
            if (files.length > 0) {
                // Only the outermost non-empty listing allocates counts; nested calls reuse that
                // array.
                if (counts == null)
                    counts = new int[files.length + 1];
                int i = 0;
                for (String file : files) {
                    // Each entry is recursed into first; a file lists as empty and returns true at
                    // once.
                    if (loadStickerTypes(assetPath + File.separator + file)) {
                        // Entries without the dot string count as category folders, and counts
                        // stores the size of the listing that found them at that entry's index.
                        // Example: a listing of three folders sets counts[0], counts[1] and
                        // counts[2] to 3.
                        if (!file.contains(activity.getResources().getString(R.string.dot))) {
                            typePaths.add(assetPath + File.separator + file);
                            counts[i] = files.length;
                        }
                    } else {
                        // Any failed listing ends the whole load with false, and typePaths keeps
                        // what was already added.
                        return false;
                    }
                    i++;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
