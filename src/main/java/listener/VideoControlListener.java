package listener;

/**
 * The previous and next buttons of a video page in the viewer, and the end of a video (next).
 */
public interface VideoControlListener {
    void onNext(int position);

    void onPrevious(int position);
}
