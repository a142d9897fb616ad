/*
 * Builds the picker's album grid on the UI thread once AlbumsUpdateTask has replaced
 * AlbumsFragment2.albums. It sets up a two-column grid layout, an AlbumAdapter2 over that map and
 * an AlbumClickListener for taps. The adapter is created and given its listener even when the map
 * is empty. It is attached to the list only when at least one album exists.
 */
package gallery.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ui.AlbumAdapter2;
import androidx.fragment.app.FragmentActivity;

public class AlbumsGridSetupTask implements Runnable {
    /**
     * The Fragment.
     */
    public final AlbumsFragment2 fragment;

    /**
     * Instantiates a new Abums grid setup task.
     *
     * @param albumsFragment2 the albums fragment 2
     */
    public AlbumsGridSetupTask(AlbumsFragment2 albumsFragment2) {
        fragment = albumsFragment2;
    }

    @Override
    public final void run() {
        AlbumsFragment2 albumsFragment2 = fragment;



        albumsFragment2.getActivity();
        new LinearLayoutManager(albumsFragment2.getActivity(), RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = albumsFragment2.recyclerView;

        FragmentActivity activity = albumsFragment2.getActivity();
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        albumsFragment2.adapter = new AlbumAdapter2(albumsFragment2.getActivity(), AlbumsFragment2.albums);
        // With no albums, the list keeps whatever adapter it had before, or none.
        if (AlbumsFragment2.albums.size() > 0) {
            albumsFragment2.recyclerView.setAdapter(albumsFragment2.adapter);
        }
        albumsFragment2.recyclerView.setHasFixedSize(false);







        albumsFragment2.adapter.albumListener = new AlbumClickListener(albumsFragment2);
        AlbumsFragment2.albums.size();
    }


}
