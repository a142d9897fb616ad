package utils;

import java.io.File;
import java.util.ArrayList;

import model.MediaItem;

/**
 * Lists and flags handed from one screen to the next.
 */
public final class CopyMoveState {

    /** Files picked for copy or move; StorageActivity's copy_move mode pastes them. */
    public static ArrayList<File> selectedFiles = new ArrayList<>();

    /** true copies selectedFiles, false moves them. */
    public static boolean isCopy;

    /** The selection lies on the SD card, so writes need the saved tree grant. */
    public static boolean inRoot;

    /** The viewer's list. */
    public static ArrayList<MediaItem> imageList = new ArrayList<>();

    /** The picker's picked photos, matched by path. */
    public static ArrayList<MediaItem> selectedItems = new ArrayList<>();

    /** The gallery's album move list. */
    public static ArrayList<File> filesToMove = new ArrayList<>();

    /** The gallery's album copy list. */
    public static ArrayList<File> files = new ArrayList<>();

    /** The picker is waiting to copy selectedItems into a new album. */
    public static boolean copyPending;

    /** Home skips its rescan while this is set. */
    public static boolean running;

    // Screen flags that are only written.
    public static boolean inProgress;
    public static boolean active;
    public static boolean galleryOpen;
    public static boolean selectionMode;

    private CopyMoveState() {
    }
}
