package app.gallery.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import adapters.SortSheetAdapter;
import model.MediaItem;

/**
 * The album list of the albums tab's copy/move sheet: the same rows as SortSheetAdapter, reported
 * to the sheet's own static listener.
 */
public class FolderSortAdapter extends SortSheetAdapter {
    public static FolderItemClickListener clickListener;

    public FolderSortAdapter(FragmentActivity activity, LinkedHashMap<String, ArrayList<MediaItem>> albums) {
        super(activity, albums);
    }

    public interface FolderItemClickListener {
        void onItemClick(int position, View view);
    }

    @Override
    public void onPick(int position, View view) {
        clickListener.onItemClick(position, view);
    }
}
