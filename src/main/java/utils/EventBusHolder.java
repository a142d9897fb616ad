package utils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * The app-wide publish/subscribe hub for the {@code events.*} classes. Any thread may post;
 * subscribers get main-thread delivery through {@code ObservableUtils.subscribeInBackground}.
 */
public class EventBusHolder {
    private static final EventBusHolder INSTANCE = new EventBusHolder();

    private final SerializedSubject<Object, Object> bus =
            new SerializedSubject<Object, Object>(PublishSubject.create());

    /** Each owner's subscriptions, kept so they stay referenced for the owner's lifetime. */
    private final Map<Object, CompositeSubscription> subscriptions = new HashMap<>();

    public static EventBusHolder getInstance() {
        return INSTANCE;
    }

    /** Every posted event of the given type, from now on. */
    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type).onBackpressureBuffer();
    }

    /** Adds the subscription to the owner's CompositeSubscription, creating it on first use. */
    public void addSubscription(Object owner, Subscription subscription) {
        synchronized (subscriptions) {
            CompositeSubscription composite = subscriptions.get(owner);
            if (composite == null) {
                composite = new CompositeSubscription();
                subscriptions.put(owner, composite);
            }
            composite.add(subscription);
        }
    }

    /** Ends the owner's subscriptions; screens call it when they are destroyed. */
    public void unSubscribe(Object owner) {
        synchronized (subscriptions) {
            CompositeSubscription composite = subscriptions.remove(owner);
            if (composite != null) {
                composite.unsubscribe();
            }
        }
    }

    /** Emits the event to every current subscriber of its type. */
    public void post(Object e) {
        bus.onNext(e);
    }
}
