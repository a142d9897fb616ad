/*
 * Runs a ValueAnimator from 0 to 1 and relays its lifecycle to the AnimationCallback held in
 * listener. Start becomes onStart, each frame becomes onUpdate with the animator's current
 * fraction, and both cancel and end become onEnd. The constructor registers this object for
 * lifecycle and frame events, so once listener is assigned, startWithDuration is enough to run it.
 */
package animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

/**
 * Анимация, подающая следящему коллбэку значения от 0 до 1
 */
@TargetApi(14)
public class FractionAnimator implements AnimationStarter, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    /**
     * The default callback ignores every event, so the animator can run before a real callback is
     * set.
     */
    public AnimationCallback listener = new AnimationCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onUpdate(float fraction) {
        }

        @Override
        public void onEnd() {
        }
    };

    /**
     * Базовый конструктор с интерполятором
     *
     * @param interpolator Интерполятор движения значений
     */
    public FractionAnimator(Interpolator interpolator) {
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.setInterpolator(interpolator);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        listener.onUpdate(animation.getAnimatedFraction());
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android's cancel() is also followed by onAnimationEnd, so a cancelled run reports onEnd
        // twice.
        listener.onEnd();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onEnd();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onStart();
    }

    public void startWithDuration(long millisec) {
        // A negative duration falls back to 150 ms, while zero is passed through unchanged.
        if (millisec >= 0) {
            animator.setDuration(millisec);
        } else {
            animator.setDuration(150L);
        }
        animator.start();
    }
}
