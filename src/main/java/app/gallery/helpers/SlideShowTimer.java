package app.gallery.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.zallalia.gfzipe.Gallery.activity.SlideShowActivity;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DisplayImageActivity;

import loading.AnimatedTransition;
import loading.ImageLoader;
import loading.ImageRequest;
import loading.TransitionSettings;
import options.BaseLoadOptions;
import options.LoadOptions;
import transitions.AnimationFactory;
import zoom.ZoomSettings;

/**
 * Slideshow clock: each tick shows the image at currentPosition and then advances it. When the
 * timer finishes, the activity is closed.
 */
public class SlideShowTimer extends CountDownTimer {
    
    public final SlideShowActivity activity;
    
    /**
     * l is the total run time and l2 the tick interval, both in milliseconds, as CountDownTimer
     * takes them.
     */
    public SlideShowTimer(SlideShowActivity activity, long l, long l2) {
        super(l, l2);
        this.activity = activity;
    }
    
    @Override
    public void onFinish() {
        this.activity.onBackPressed();
    }
    
    @Override
    public void onTick(long l) {
        // Each load starts 500 ms after its tick, so ticks shorter than that queue overlapping
        // loads.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Images are requested at 900 by 900. The zoom limits below are reset on every
                // tick.
                final LoadOptions h = new LoadOptions().withSize(900, 900).build();
                final ZoomSettings zoom = SlideShowTimer.this.activity.displayImage.getController().settings;
                zoom.maxZoom = 6.0f;
                zoom.minZoom = 0.0f;
                zoom.doubleTapZoom = 3.0f;
                final ImageLoader loader = com.bumptech.glide.a_2.e(SlideShowTimer.this.activity);
                loader.applyOptions(h);
                final ImageRequest<Drawable> o = loader.load(DisplayImageActivity.images.get(SlideShowTimer.this.activity.currentPosition).path);
                final TransitionSettings transition = new AnimatedTransition<>();
                transition.factory = new AnimationFactory<>(R.anim.fade_in);
                final BaseLoadOptions withTransition = o.withTransition(transition);
                final Context context = SlideShowTimer.this.activity;
                ((ImageRequest) withTransition.withPlaceholder(context.getDrawable(R.color.black))).into(SlideShowTimer.this.activity.displayImage);
                // The position advances after the load is queued and wraps to 0 past the last
                // image, so the slideshow loops until the timer ends. The images list must not be
                // empty.
                if (++SlideShowTimer.this.activity.currentPosition >= DisplayImageActivity.images.size()) {
                    SlideShowTimer.this.activity.currentPosition = 0;
                }
            }
        }, 500L);
    }
}
