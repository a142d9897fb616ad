/*
 * Handles a scan-result event for the albums tab. It first lets AlbumsFragment refresh for the
 * scanned paths. Unless the event has no files or is of type 3, it builds a MediaItem for each
 * existing non-directory file with its date, size, a media type from the content resolver's MIME
 * type and a duration for videos. The new items are appended to their folder's album in
 * ImageDataService.albumsByFolder, or placed in a new album at the head of that map. The fragment
 * then reloads and switches between the list and the empty view.
 */
package gallery.ui;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.service.ImageDataService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.gallery.helpers.DateFormatter;
import events.ScanResult;
import model.MediaItem;
import callback.Callback;

public class MediaScanResultConsumer implements Callback {
    /**
     * The Fragment.
     */
    public final AlbumsFragment fragment;

    /**
     * Instantiates a new Media scan result consumer.
     *
     * @param albumsFragment the albums fragment
     */
    public MediaScanResultConsumer(AlbumsFragment albumsFragment) {
        this.fragment = albumsFragment;
    }

    @Override
    public final void accept(Object obj) {
        AlbumsFragment albumsFragment = this.fragment;
        ScanResult scanResult = (ScanResult) obj;
        ArrayList<String> paths = scanResult.paths;
        LinkedHashMap<String, ArrayList<MediaItem>> currentAlbums = AlbumsFragment.albumsByName;
        albumsFragment.refreshAlbums(paths);
        if (scanResult.files == null || scanResult.files.size() == 0 || scanResult.type == 3) {
            return;
        }
        ArrayList<File> files = scanResult.files;
        if (files == null) {
            files = new ArrayList<>();
        }
        ArrayList<MediaItem> newItems = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat(this.fragment.getString(R.string.key_date_formate10));
        String folderName = "";
        for (int i = 0; i < files.size(); i++) {
            File newFile = files.get(i);
            if (!newFile.isDirectory() && newFile.exists()) {
                MediaItem mediaItem = new MediaItem();
                String formattedDate = DateFormatter.formatDate(newFile, sdf);
                mediaItem.path = newFile.getPath();
                mediaItem.name = newFile.getName();
                // Only the last accepted file's folder name survives the loop, and every new item
                // is filed under that one album.
                folderName = newFile.getParentFile().getName();
                mediaItem.folderName = folderName;
                mediaItem.dateModified = newFile.lastModified();
                mediaItem.size = newFile.length();
                mediaItem.formattedDate = formattedDate;
                // The MIME type is looked up through this app's FileProvider authority, the
                // package name plus .provider; image types get mediaType 1 and video types 3.
                Uri uri = FileProvider.getUriForFile(this.fragment.getActivity(), this.fragment.getActivity().getPackageName() + ".provider", new File(mediaItem.path));
                String type = this.fragment.getActivity().getContentResolver().getType(uri);
                if (type.contains("image")) {
                    mediaItem.mediaType = 1;
                } else if (type.contains("video")) {
                    mediaItem.mediaType = 3;
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever.setDataSource(newFile.getAbsolutePath());
                        // The value for key 9 is parsed as milliseconds, cast to int and formatted
                        // by AlbumsFragment.formatDuration; a missing or unparseable value is
                        // printed and leaves duration unset.
                        int durationMs = (int) Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                        mediaItem.duration = AlbumsFragment.formatDuration(this.fragment, durationMs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // release runs in finally, so the retriever is freed even when reading
                            // fails.
                            mediaMetadataRetriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                newItems.add(mediaItem);
            }
        }
        // Nothing is merged or reloaded when no file qualified.
        if (newItems.size() == 0) {
            return;
        }
        // For an existing album, the new items are appended after the old ones; a null list starts
        // fresh.
        if (ImageDataService.albumsByFolder.containsKey(folderName)) {
            ArrayList<MediaItem> existingItems = ImageDataService.albumsByFolder.get(folderName);
            if (existingItems == null) {
                existingItems = new ArrayList<>();
            }
            existingItems.addAll(newItems);
            ImageDataService.albumsByFolder.put(folderName, existingItems);
        } else {
            ArrayList<MediaItem> folderItems = new ArrayList<>();
            folderItems.addAll(newItems);
            try {
                // Puts the new folder first, followed by the existing ones.
                LinkedHashMap reordered = new LinkedHashMap();
                reordered.put(folderName, folderItems);
                reordered.putAll(ImageDataService.albumsByFolder);
                // The service field gets a new map holding the reordered entries; e.g. existing
                // order A, B plus new folder C gives C, A, B.
                ImageDataService.albumsByFolder = new LinkedHashMap<>();
                ImageDataService.albumsByFolder.putAll(reordered);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The fragment's static map is pointed at the updated service map before loadAlbums reads
        // it.
        AlbumsFragment.albumsByName = ImageDataService.albumsByFolder;
        this.fragment.loadAlbums();

        LinkedHashMap<String, ArrayList<MediaItem>> updatedAlbums = AlbumsFragment.albumsByName;
        if (updatedAlbums != null && updatedAlbums.size() != 0) {
            this.fragment.recyclerView.setVisibility(View.VISIBLE);
            this.fragment.emptyLayout.setVisibility(View.GONE);
            return;
        }
        this.fragment.recyclerView.setVisibility(View.GONE);
        this.fragment.emptyLayout.setVisibility(View.VISIBLE);
    }
}
