/*
 * Count-down timer that drives SlideShowActivity's slideshow. On each tick it waits 500 ms, then
 * loads the image at the activity's currentPosition in DisplayImageActivity.imageList into
 * displayImage using Glide with a fade-in, and advances the position, wrapping to 0 at the end.
 * When the count-down runs out, the activity is closed through onBackPressed. The timer and the
 * activity share currentPosition, which must stay a valid index into that static list.
 */
package app.gallery.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.zallalia.gfzipe.Gallery.activity.SlideShowActivity;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DisplayImageActivity;

import com.alexvasilkov.gestures.Settings;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public class SlideShowTimer extends CountDownTimer {
    
    public final SlideShowActivity activity;
    
    /**
     * l is the total run time and l2 the tick interval, both in milliseconds, as CountDownTimer
     * expects.
     */
    public SlideShowTimer(SlideShowActivity activity, long l, long l2) {
        super(l, l2);
        this.activity = activity;
    }
    
    @Override
    public void onFinish() {
        // The screen closes once the full run time has passed, however many images were shown.
        this.activity.onBackPressed();
    }
    
    @Override
    public void onTick(long l) {
        // Each load is posted 500 ms later on the looper of the thread that runs onTick.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Before every load, Glide is asked to size the image to 900 by 900 pixels, and
                // the gesture view's zoom is reset to a range of 0 to 6 with double-tap zoom at 3.
                final RequestOptions h = new RequestOptions().override(900, 900);
                final Settings zoom = SlideShowTimer.this.activity.displayImage.getController().getSettings();
                zoom.setMaxZoom(6.0f);
                zoom.setMinZoom(0.0f);
                zoom.setDoubleTapZoom(3.0f);
                final RequestManager loader = Glide.with(SlideShowTimer.this.activity);
                loader.applyDefaultRequestOptions(h);
                final RequestBuilder<Drawable> o = loader.load(DisplayImageActivity.imageList.get(SlideShowTimer.this.activity.currentPosition).path);
                final GenericTransitionOptions<Drawable> transition = new GenericTransitionOptions<>();
                transition.transition(R.anim.fade_in);
                final BaseRequestOptions<?> withTransition = o.transition(transition);
                final Context context = SlideShowTimer.this.activity;
                ((RequestBuilder) withTransition.placeholder(context.getDrawable(R.color.black))).into(SlideShowTimer.this.activity.displayImage);
                // The index advances after the load starts and wraps around: with 3 images,
                // position 2 becomes 3 and is then reset to 0.
                if (++SlideShowTimer.this.activity.currentPosition >= DisplayImageActivity.imageList.size()) {
                    SlideShowTimer.this.activity.currentPosition = 0;
                }
            }
        }, 500L);
    }
}
