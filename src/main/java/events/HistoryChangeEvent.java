package events;

import models.SongItem;

/**
 * A song was deleted from the device ({@code added} false, {@code song} set), or the playlist
 * {@code playlistId}/{@code name} was deleted ({@code playlistDeleted} true).
 */
public class HistoryChangeEvent {
    public boolean added;
    public SongItem song;
    public boolean playlistDeleted;
    public int playlistId;
    public String name;

    public HistoryChangeEvent(boolean playlistDeleted, int playlistId, String name) {
        this.playlistDeleted = playlistDeleted;
        this.playlistId = playlistId;
        this.name = name;
        // A playlist deletion removes no song, so the consumers that act on !added skip it.
        this.added = playlistDeleted;
    }
}
