package animation;

/**
 * Follows a FractionAnimator run: its start, each fraction from 0 to 1, and its end.
 */
public interface AnimationCallback {
    void onStart();

    void onUpdate(float fraction);

    void onEnd();
}
