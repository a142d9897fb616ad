/*
 * Deletes the files behind the MediaItems in AlbumsFragment.mediaItems on a worker thread. Each
 * file deleted is rescanned, recorded in selectedPaths and announced with a DeletedFilesEvent.
 * Matching items and any headers left empty are then removed from the shared list, and the deleted
 * paths are removed from their albums. Finishing work is handed to DeleteDoneTask on the UI
 * thread.
 */
package gallery.ui;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;

import events.DeletedFilesEvent;
import model.HeaderItem;
import model.MediaItem;
import utils.EventBusHolder;
import utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class DeleteFilesTask implements Runnable {
    public final AlbumsFragment fragment;

    public DeleteFilesTask(AlbumsFragment albumsFragment) {
        this.fragment = albumsFragment;
    }

    @Override
    public final void run() {
        AlbumsFragment albumsFragment = this.fragment;
        Objects.requireNonNull(albumsFragment);

        if (AlbumsFragment.mediaItems != null) {
            // A snapshot, so the removals in the second loop cannot disturb this pass.
            ArrayList items = new ArrayList(AlbumsFragment.mediaItems);
            ArrayList deletedPaths = new ArrayList();
            ArrayList folderNames = new ArrayList();
            for (int i = 0; i < items.size(); i++) {
                // Nulls and non-MediaItem rows such as headers are skipped.
                if (!(items.get(i) == null || !(items.get(i) instanceof MediaItem))) {
                    MediaItem mediaItem = (MediaItem) items.get(i);
                    File file = new File(mediaItem.path);
                    // The parent folder name is used as the album key that removeFromAlbums
                    // searches.
                    String name = file.getParentFile().getName();
                    // Only files passing FileUtils.canDelete are rescanned, queued for album
                    // removal and published.
                    if (FileUtils.deleteFile(file, albumsFragment.getContext())) {
                        deletedPaths.add(mediaItem.path);
                        folderNames.add(name);
                        Context context = albumsFragment.getContext();
                        String[] paths = new String[1];
                        paths[0] = file.getPath();
                        MediaScanListener mediaScanListener = new MediaScanListener(albumsFragment);
                        MediaScannerConnection.scanFile(context, paths, null, mediaScanListener);
                        // selectedPaths only grows, so each event carries every path deleted so
                        // far, not just this file.
                        albumsFragment.selectedPaths.add(file.getPath());
                        EventBusHolder instance = EventBusHolder.getInstance();
                        DeletedFilesEvent deletedFilesEvent = new DeletedFilesEvent(albumsFragment.selectedPaths);
                        instance.post(deletedFilesEvent);
                    }
                }
            }
            // Removes every MediaItem from the shared list, whether or not its file was deleted; j
            // is stepped back after each removal so the shifted next element is still visited.
            for (int j = 0; j < AlbumsFragment.mediaItems.size(); j++) {
                if (!(AlbumsFragment.mediaItems.get(j) == null || !(AlbumsFragment.mediaItems.get(j) instanceof MediaItem))) {
                    MediaItem item = (MediaItem) AlbumsFragment.mediaItems.get(j);
                    boolean prevIsHeader = j != 0 && (AlbumsFragment.mediaItems.get(j - 1) instanceof HeaderItem);
                    boolean nextIsHeader = j < AlbumsFragment.mediaItems.size() - 2 && (AlbumsFragment.mediaItems.get(j + 1) instanceof HeaderItem);
                    // drop the header too when it would be left without items
                    if (prevIsHeader && nextIsHeader || j == AlbumsFragment.mediaItems.size() - 1 && prevIsHeader) {
                        AlbumsFragment.mediaItems.remove(j);
                        AlbumsFragment.mediaItems.remove(j - 1);
                    } else {
                        AlbumsFragment.mediaItems.remove(j);
                    }
                    if (j >= 0) {
                        j--;
                    }
                }
            }
            // deletedPaths and folderNames are parallel, so each path is searched only in its own
            // folder; if nothing was deleted, both are empty and the call does nothing.
            albumsFragment.removeFromAlbums(deletedPaths, folderNames);
            Activity activity = albumsFragment.getActivity();
            if (activity != null) {
                // Completion runs only while the fragment is attached; otherwise the progress
                // dialog is left as it is.
                activity.runOnUiThread(new DeleteDoneTask(albumsFragment));
            }
        }
    }
}
