package listeners;

/**
 * Clears the picker's marks; SelectionPhotosFragment installs it and SelectImagesActivity calls it
 * when the photos tab is left.
 */
public interface ResetCallback {
    void onReset();
}
