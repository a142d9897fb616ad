/*
 * Subscription hook that shows the filter activity's progress dialog, the counterpart of
 * FilterDismissTask. The Disposable is not kept, and any exception, including a failed cast, is
 * printed and swallowed.
 */
package app.editor2;

import com.zallalia.gfzipe.edit.FilterActivity;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public class FilterProgressShower implements Consumer {
    public final FilterActivity activity;

    public FilterProgressShower(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) {
        try {
            FilterActivity activity = this.activity;
            Disposable progressEvent = (Disposable) object;
            activity.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
