/*
 * Bottom sheet for choosing a destination folder from the known albums. It lists a copy of
 * AlbumsFragment.albumsByName. A row tap dismisses the sheet and sends the parent directory of
 * that album's first item to listener. The create-folder row opens AddAlbumDialog, whose result
 * reaches the same listener through FolderPickForwarder. The click callback sits in a static field
 * of FolderSortAdapter, so it is installed on setup and cleared on destroy.
 */
package gallery.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;

import album.AddAlbumDialog;
import app.gallery.helpers.SetUtils;
import app.gallery.ui.FolderSortAdapter;
import androidx.core.content.ContextCompat;
import model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FolderSortBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Both pick paths call this, so it must be set before the user taps a row.
     */
    public FolderSelectListener listener;
    public LinkedHashMap<String, ArrayList<MediaItem>> folderMap;

    public FolderSortAdapter adapter;
    public RecyclerView recyclerView;
    private FolderSortAdapter.FolderItemClickListener sortClickListener;

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.layout_add_album, null);
        dialog.setContentView(contentView);
        View parent = (View) contentView.getParent();
        // Clears the background of the view holding the content, so only the layout's own
        // background is drawn.
        parent.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));


        recyclerView = contentView.findViewById(R.id.sortList);
        // clone copies the map and keeps its key order, but the album lists inside are shared with
        // AlbumsFragment.albumsByName, not copied.
        folderMap = (LinkedHashMap<String, ArrayList<MediaItem>>) AlbumsFragment.albumsByName.clone();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new FolderSortAdapter(getActivity(), folderMap);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);

        sortClickListener = new FolderSortAdapter.FolderItemClickListener() {
            @Override
            public final void onItemClick(int position, View view) {
                dialog.dismiss();
                if (position == -2) //create new folder
                {
                    final AddAlbumDialog addFolderDialog = new AddAlbumDialog();
                    addFolderDialog.folderListener = new FolderPickForwarder(FolderSortBottomSheet.this);
                    addFolderDialog.show(getActivity().getSupportFragmentManager(), "exampleBottomSheet");

                } else {
                    // The adapter was built from the same map, so a row position is an index into
                    // its keys in order. Example: with keys [A, B], position 1 is B.
                    ArrayList<String> keyList = SetUtils.toList(folderMap.keySet());
                    //pass the parent folder of the chosen album to the listener
                    String albumTitle = keyList.get(position);
                    // The album must have at least one item. A first path of "/x/A/p.jpg" yields
                    // "/x/A".
                    String folderPath = new File(folderMap.get(albumTitle).get(0).path).getParentFile().getAbsolutePath();
                    listener.onFolderPicked(folderPath);

                }
            }
        };
        // A static field, so the most recently set-up sheet receives every adapter click.
        FolderSortAdapter.clickListener = sortClickListener;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // Cleared only if it is still this sheet's callback, so a newer sheet's callback stays in
        // place.
        if (FolderSortAdapter.clickListener == sortClickListener) {
            FolderSortAdapter.clickListener = null;
        }
        sortClickListener = null;
        super.onDestroyView();
    }

    /**
     * Implemented by AlbumCopyHandler, which copies the selected albums into the chosen path.
     */
    public interface FolderSelectListener {
        void onFolderPicked(String filePath);
    }
}
