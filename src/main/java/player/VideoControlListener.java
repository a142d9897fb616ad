package player;

/**
 * The video player's previous and next buttons and the end of a video: the pager asks the screen
 * to move from the page at position.
 */
public interface VideoControlListener {

    void playNext(int position);

    void playPrevious(int position);
}
