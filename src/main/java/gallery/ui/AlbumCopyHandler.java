/*
 * Copies the media files of every album selected in AlbumsFragment into a folder the user picks.
 * onFolderPicked starts a background CopyTask, which gathers the files of each selected album name
 * from AlbumsFragment.visibleAlbums into the shared CopyMoveState.files list. It then hands off to
 * CopyWorker on the UI thread, which copies each file, renaming it when the name is taken. Last,
 * it posts a CopyFilesTask with the destinations that were written.
 */
package gallery.ui;

import java.io.File;
import java.util.ArrayList;

import model.MediaItem;
import utils.CopyMoveState;
import utils.FileUtils;

public class AlbumCopyHandler implements FolderSortBottomSheet.FolderSelectListener {
    public final DeleteActionDelegate delegate;

    public AlbumCopyHandler(DeleteActionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFolderPicked(final String targetPath) {
        // Gathering runs off the UI thread, and each pick starts its own thread.
        new Thread(new CopyTask(this, targetPath)).start();
    }

    public class CopyTask implements Runnable {
        public final AlbumCopyHandler handler;
        public final String targetPath;

        public CopyTask(AlbumCopyHandler handler, String targetPath) {
            this.handler = handler;
            this.targetPath = targetPath;
        }

        @Override
        public void run() {
            // Cleared first so the shared list holds only this run's files and nothing left from
            // an earlier copy or move.
            CopyMoveState.files.clear();
            ArrayList<String> selectedAlbums = this.handler.delegate.fragment.albumAdapter.selectedNames;
            for (int i = 0; i < selectedAlbums.size(); i++) {
                // Every selected name is used as a key of visibleAlbums, so it must map to a list
                // there.
                ArrayList<MediaItem> arrayList = AlbumsFragment.visibleAlbums.get(selectedAlbums.get(i));
                for (int j = 0; j < arrayList.size(); j++) {
                    CopyMoveState.files.add(new File(arrayList.get(j).path));
                }
            }
            // The copy loop itself runs in CopyWorker on the UI thread, reading the list filled
            // above.
            this.handler.delegate.fragment.getActivity().runOnUiThread(new CopyWorker(this));
        }

        public class CopyWorker implements Runnable {
            public final CopyTask task;

            public CopyWorker(CopyTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                AlbumsFragment fragment = task.handler.delegate.fragment;
                File targetDir = new File(task.targetPath);
                ArrayList<File> copiedFiles = new ArrayList<>();
                for (int i = 0; i < CopyMoveState.files.size(); i++) {
                    File source = CopyMoveState.files.get(i);
                    try {
                        File destination;
                        if (source.isDirectory()) {
                            destination = new File(targetDir.getPath() + "/" + source.getName());
                            if (destination.exists()) {
                                // A directory whose name is already taken gets whatever name the
                                // fragment's getUniqueFile picks.
                                destination = fragment.getUniqueFile(source.getName(), targetDir.getPath());
                            }
                        } else {
                            destination = new File(targetDir.getPath() + "/" + source.getName());
                            if (destination.exists()) {
                                // name clash: insert a timestamp before the extension
                                String name = source.getName();
                                int dot = name.lastIndexOf('.');
                                // Example: "photo.jpg" becomes "photo_<millis>.jpg". For
                                // ".nomedia" the dot sits at index 0, so the whole name is kept as
                                // the base and the result is ".nomedia_<millis>".
                                String baseName = dot > 0 ? name.substring(0, dot) : name;
                                String extension = dot > 0 ? name.substring(dot) : "";
                                destination = new File(targetDir.getPath() + "/" + baseName + "_" + System.currentTimeMillis() + extension);
                            }
                        }
                        FileUtils.copyFile(source, destination, fragment.requireContext());
                        copiedFiles.add(destination);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // CopyFilesTask receives only the destinations that copied without an exception,
                // which may be an empty list.
                fragment.getActivity().runOnUiThread(new CopyFilesTask(fragment, copiedFiles));
            }
        }
    }
}
