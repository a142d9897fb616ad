package callback;

import rx.functions.Action1;

/**
 * The onNext or onError consumer of one bus subscription; implementers write {@link #accept}.
 */
public interface Callback<T> extends Action1<T> {
    void accept(T t);

    @Override
    default void call(T t) {
        accept(t);
    }
}
