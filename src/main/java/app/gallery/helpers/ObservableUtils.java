package app.gallery.helpers;

import reactive.EventStream;
import schedulers.SchedulerProvider;

public final class ObservableUtils {
    /**
     * Schedules the stream on SchedulerProvider.get(), then calls prepare() on the result.
     */
    public static EventStream subscribeInBackground(EventStream observable) {
        return observable.scheduleOn(SchedulerProvider.get()).prepare();
    }
}
