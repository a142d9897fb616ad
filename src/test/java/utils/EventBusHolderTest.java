/*
 * Subscribes to DeletedFilesEvent through EventBusHolder via
 * ObservableUtils.subscribeInBackground. It posts two events from another thread and idles the
 * main looper until something arrives. It then checks the delivered paths and the thread that
 * delivered them.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import app.gallery.helpers.ObservableUtils;
import callback.Callback;
import events.AnalyticsEvent;
import events.DeletedFilesEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EventBusHolderTest {

    @Test
    public void postedEventReachesItsTypeSubscriberOnTheMainThread() throws Exception {
        List<String> received = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        // Records each delivery's paths and thread for the assertions below.
        Callback<DeletedFilesEvent> onNext = event -> {
            received.addAll(event.paths);
            threads.add(Thread.currentThread());
        };
        Callback<Throwable> onError = Throwable::printStackTrace;
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(
                EventBusHolder.getInstance().toObservable(DeletedFilesEvent.class))
                .subscribe(onNext, onError));

        ArrayList<String> paths = new ArrayList<>();
        paths.add("/sdcard/DCIM/a.jpg");
        Thread poster = new Thread(() -> {
            // Posted first and of another type; received must still equal paths exactly.
            EventBusHolder.getInstance().post(new AnalyticsEvent("Photos"));
            EventBusHolder.getInstance().post(new DeletedFilesEvent(paths));
        });
        poster.start();
        poster.join();
        // Advances at most 50 × 10 ms of looper clock and stops at the first delivery.
        for (int i = 0; i < 50 && received.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }

        assertEquals(paths, received);
        // The first delivery must have run on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
