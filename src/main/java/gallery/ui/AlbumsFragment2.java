/*
 * Album grid fragment for the picker. onCreateView inflates the layout, keeps the list and the
 * overlay container, and sets the static loading flag to false. It then starts AlbumsWaitTask on a
 * thread. That task posts AlbumsSortTask, which starts AlbumsUpdateTask, which posts
 * AlbumsGridSetupTask to fill the grid. The static albums and pendingCount fields are shared with
 * those tasks and with AlbumClickListener.
 */
package gallery.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.gallery.ui.AlbumAdapter2;
import model.MediaItem;

public class AlbumsFragment2 extends Fragment {
    public RecyclerView recyclerView;
    public FrameLayout container;
    public ProgressDialog progressDialog;

    /**
     * AlbumsUpdateTask replaces this with the service's folder map, and the grid adapter is built
     * from it.
     */
    public static LinkedHashMap<String, ArrayList<MediaItem>> albums = new LinkedHashMap<>();


    public static boolean loading = false;
    /**
     * Holds the grid index of the last tapped album, written by AlbumClickListener before it opens
     * the album list.
     */
    public static int pendingCount = 0;
    public static ProgressBar albumsProgressBar;
    public AlbumAdapter2 adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selection_albums, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayout linearLayout = view.findViewById(R.id.ll_empty);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        this.container = view.findViewById(R.id.container_id);
        albumsProgressBar = view.findViewById(R.id.progress_bar0);
        loading = false;

            // This runs on its own thread because AlbumsWaitTask busy-waits on the service's load
            // flag.
            new Thread(new AlbumsWaitTask(AlbumsFragment2.this)).start();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.delete_file_title));
        progressDialog.setCanceledOnTouchOutside(false);
        return view;
    }
}
