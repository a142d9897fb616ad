/*
 * Second half of the photo-selection load. PhotosLoadTask waits for the image service and posts
 * this task, which reads ImageDataService.groupedImages into the fragment and rebuilds the static
 * selectedItems list. It then wires a four-column grid in which view type 1 spans every column.
 * The new adapter gets three listeners: GroupCheckListener for item clicks, GalleryHolder for
 * select-all and GallerySelectionHolder for selection changes.
 */
package gallery.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.service.ImageDataService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.gallery.helpers.SetUtils;
import app.gallery.ui.SelectImagesAdapter;
import model.HeaderItem;
import model.MediaItem;

/**
 * Runs on the UI thread. It flattens the service's groups into selectedItems as a header followed
 * by its items, builds the grid and adapter, and puts every entry in selection mode.
 */
public class PhotosDisplayTask implements Runnable {
    /**
     * The Fragment.
     */
    public final SelectionPhotosFragment fragment;

    /**
     * Instantiates a new Photos display task.
     *
     * @param selectionPhotosFragment the selection photos fragment
     */
    public PhotosDisplayTask(SelectionPhotosFragment selectionPhotosFragment) {
        fragment = selectionPhotosFragment;
    }

    @Override
    public final void run() {
        SelectionPhotosFragment selectionPhotosFragment = fragment;
        Objects.requireNonNull(selectionPhotosFragment);

        // A new list is assigned, so any reference taken to the previous selectedItems keeps its
        // old contents.
        SelectionPhotosFragment.selectedItems = new ArrayList<>();



        // PhotosLoadTask has set this to a fresh empty map, so on that path clearing it empties
        // nothing shared.
        selectionPhotosFragment.albumsByName.clear();
        selectionPhotosFragment.albumsByName = ImageDataService.groupedImages;
        List<Object> list = SetUtils.toList(selectionPhotosFragment.albumsByName.keySet());
        SelectionPhotosFragment.selectedItems.clear();
        for (int i = 0; i < list.size(); i++) {
            ArrayList<MediaItem> items = selectionPhotosFragment.albumsByName.get(list.get(i));
            // Empty or missing groups produce no header; e.g. group A with two items and group B
            // with none yield header A, item, item.
            if (items != null && items.size() != 0) {
                HeaderItem headerItem = new HeaderItem();
                headerItem.title = (String) list.get(i);
                // Sorting happens in place on the lists held in the service's shared map, so the
                // service's own group lists are reordered too.
                Collections.sort(items, NameComparator.INSTANCE);
                if (items.size() != 0) {
                    SelectionPhotosFragment.selectedItems.add(headerItem);
                    SelectionPhotosFragment.selectedItems.addAll(items);
                }


            }
        }

        // An adapter left from an earlier run is refreshed against the rebuilt list before a new
        // one may replace it below.
        RecyclerView.Adapter currentAdapter = selectionPhotosFragment.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
            selectionPhotosFragment.progressBar.setVisibility(View.GONE);
        }


        selectionPhotosFragment.progressBar.setVisibility(View.GONE);
        List<Object> items = SelectionPhotosFragment.selectedItems;
        // An empty result shows the empty layout and leaves the grid and any old adapter as they
        // were.
        if (items == null || items.size() == 0) {
            selectionPhotosFragment.recyclerView.setVisibility(View.GONE);
            selectionPhotosFragment.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            selectionPhotosFragment.recyclerView.setVisibility(View.VISIBLE);
            selectionPhotosFragment.emptyLayout.setVisibility(View.GONE);
            // The arguments are four columns, vertical orientation and no reversal.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(selectionPhotosFragment.getContext(), 4, 1, false);
            selectionPhotosFragment.recyclerView.setLayoutManager(gridLayoutManager);

            selectionPhotosFragment.adapter = new SelectImagesAdapter(selectionPhotosFragment.getContext(), SelectionPhotosFragment.selectedItems);
            // The lookup reads the fragment's adapter at layout time, so the adapter must be
            // assigned first, as the line above does.
            gridLayoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(selectionPhotosFragment));


            Objects.requireNonNull(selectionPhotosFragment.recyclerView);
            selectionPhotosFragment.recyclerView.setAdapter(selectionPhotosFragment.adapter);


            selectionPhotosFragment.adapter.itemClickListener = new GroupCheckListener(selectionPhotosFragment);


            SelectImagesAdapter selectAdapter = selectionPhotosFragment.adapter;


            selectAdapter.selectAllListener = new GalleryHolder(selectionPhotosFragment);


            selectAdapter.selectionCallback = new GallerySelectionHolder(selectionPhotosFragment);


        }


        // Puts every entry in selection mode; stops without refreshing if an entry fails.
        for (int i = 0; i < SelectionPhotosFragment.selectedItems.size(); i++) {
            try {
                if (SelectionPhotosFragment.selectedItems.get(i) != null) {

                    if (SelectionPhotosFragment.selectedItems.get(i) instanceof MediaItem) {


                        ((MediaItem) SelectionPhotosFragment.selectedItems.get(i)).selectable = true;


                    } else {


                        ((HeaderItem) SelectionPhotosFragment.selectedItems.get(i)).selectable = true;


                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        // Redraws so every row shows its selectable state.
        if (selectionPhotosFragment.adapter != null) {
            selectionPhotosFragment.adapter.notifyDataSetChanged();
        }
    }
}
