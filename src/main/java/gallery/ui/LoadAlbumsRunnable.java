/*
 * Runnable that starts a new LoadImagesTask, an inner class of the given PhotoGalleryFragment,
 * with no arguments.
 */
package gallery.ui;

public class LoadAlbumsRunnable implements Runnable {
    public final PhotoGalleryFragment fragment;

    public LoadAlbumsRunnable(PhotoGalleryFragment item) {
        this.fragment = item;
    }

    @Override
    public final void run() {
        PhotoGalleryFragment imagefragment = this.fragment;
        imagefragment.new LoadImagesTask().execute(new Void[0]);
    }
}
