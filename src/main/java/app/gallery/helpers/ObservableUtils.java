package app.gallery.helpers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class ObservableUtils {
    /**
     * Delivers the stream's items on the main thread, so bus consumers may touch views.
     */
    public static <T> Observable<T> subscribeInBackground(Observable<T> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread());
    }
}
