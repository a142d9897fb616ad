/*
 * Handles a folder-rename event for the albums tab. When the new folder exists and the service
 * holds albums, the album stored under the old folder's name is moved to the new name. Each item's
 * path is rebuilt under the renamed folder and handed to the media scanner. AlbumsFragment then
 * reloads from the service map if its adapter exists. The list or the empty view is shown
 * depending on whether any albums remain.
 */
package gallery.ui;

import android.media.MediaScannerConnection;
import android.view.View;

import com.zallalia.gfzipe.service.ImageDataService;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import events.FileRenamedEvent;
import model.MediaItem;
import callback.Callback;

public class MediaFileRenameConsumer implements Callback {
    /**
     * The Fragment.
     */
    public final AlbumsFragment fragment;

    /**
     * Instantiates a new Media file rename consumer.
     *
     * @param albumsFragment the albums fragment
     */
    public MediaFileRenameConsumer(AlbumsFragment albumsFragment) {
        this.fragment = albumsFragment;
    }

    @Override
    public final void accept(Object obj) {
        AlbumsFragment albumsFragment = this.fragment;
        FileRenamedEvent fileRenamedEvent = (FileRenamedEvent) obj;
        Objects.requireNonNull(albumsFragment);
        // An event missing either file is ignored entirely, including the view refresh at the end.
        if (fileRenamedEvent.newFile == null || fileRenamedEvent.oldFile == null) {
            return;
        }
        if (fileRenamedEvent.newFile.exists() && ImageDataService.albumsByFolder != null && ImageDataService.albumsByFolder.size() != 0) {
            // Albums are keyed by bare folder name, so the lookup uses the old folder's name, not
            // its path.
            ArrayList<MediaItem> items = ImageDataService.albumsByFolder.get(fileRenamedEvent.oldFile.getName());
            ImageDataService.albumsByFolder.remove(fileRenamedEvent.oldFile.getName());
            for (int i = 0; i < items.size(); i++) {
                // The new path is the item's grandparent directory, the new folder name, the item
                // name, then the text from the last dot of the old path; e.g. /s/Pics/Old/x.png
                // with new folder New becomes /s/Pics/New/ plus the name plus .png.
                String path = new File(items.get(i).path).getParentFile().getParentFile().getPath();
                StringBuilder sb = new StringBuilder();
                sb.append(path);
                sb.append(File.separator);
                sb.append(fileRenamedEvent.newFile.getName());
                items.get(i).path = new StringBuilder(sb.toString()).append(File.separator).append(items.get(i).name).append(items.get(i).path.substring(items.get(i).path.lastIndexOf("."))).toString();
                // Each rewritten path is rescanned so the media store sees the new location;
                // ScanCompletedListener takes no action on the result.
                MediaScannerConnection.scanFile(albumsFragment.getActivity(), new String[]{items.get(i).path}, null, ScanCompletedListener.INSTANCE);
            }
            ImageDataService.albumsByFolder.put(fileRenamedEvent.newFile.getName(), items);
        }
        if (this.fragment.albumAdapter != null) {
            AlbumsFragment.albumsByName = ImageDataService.albumsByFolder;
            this.fragment.loadAlbums();
        }
        LinkedHashMap<String, ArrayList<MediaItem>> albums = ImageDataService.albumsByFolder;
        if (albums != null && albums.size() != 0) {
            this.fragment.recyclerView.setVisibility(View.VISIBLE);
            this.fragment.emptyLayout.setVisibility(View.GONE);
            return;
        }
        this.fragment.recyclerView.setVisibility(View.GONE);
        this.fragment.emptyLayout.setVisibility(View.VISIBLE);
    }
}
