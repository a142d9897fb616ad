package listener;

/**
 * Receives the trimmed new name from the album rename dialog.
 */
public interface AlbumSaveListener {

    void onAlbumRenamed(String newName);
}
