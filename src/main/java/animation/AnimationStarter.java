package animation;

/**
 * Something that can run its animation for a given time; FractionAnimator is the implementation.
 */
public interface AnimationStarter {
    /**
     * Starts the animation; negative durations use the implementation's default.
     */
    void startWithDuration(long millisec);
}
