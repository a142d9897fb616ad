package musicstate;

import java.util.ArrayList;

import models.SongItem;

/**
 * The music selection, the play queue and the player position.
 */
public final class SelectionState {

    /** Long press turned on multi-selection in the music lists. */
    public static boolean selectionMode;

    /** Every song on the device, filled by MusicDataService. */
    public static ArrayList<SongItem> allSongs = new ArrayList<>();

    public static ArrayList<SongItem> selectedSongs = new ArrayList<>();

    /** The play queue. */
    public static ArrayList<SongItem> songList = new ArrayList<>();

    public static ArrayList<SongItem> shuffledList = new ArrayList<>();

    /** Index in songList of the song the options dialog acts on. */
    public static int selectedIndex;

    /** Index in songList of the song playing. */
    public static int playingIndex;

    public static boolean isShuffled;

    public static boolean shouldRefresh;

    /** Short guard against a second play tap while the first is handled. */
    public static boolean isProcessing;

    private SelectionState() {
    }
}
