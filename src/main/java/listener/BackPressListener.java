package listener;

/**
 * The gallery's back hook: PhotoGalleryFragment installs one that leaves photo selection mode, and
 * GalleryMainActivity2 calls it on back.
 */
public interface BackPressListener {
    void onBackPressed();
}
