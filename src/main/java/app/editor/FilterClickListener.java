/*
 * Runs the filter for one adapter position off the main thread and hands the result back to the
 * activity. The click gets the activity from the adapter's host and cancels any earlier filter
 * job. It then subscribes a new job whose progress, result and error handling each go to small
 * activity-bound callbacks.
 */
package app.editor;

import android.view.View;

import com.zallalia.gfzipe.edit.FilterActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import app.editor2.FilterActivityHost;
import app.editor2.FilterDismissTask;
import app.editor2.FilterEffectTask;
import app.editor2.FilterHost;
import app.editor2.FilterImageSetter;
import app.editor2.FilterProgressShower;
import app.editor2.SaveErrorToast;

/**
 * Applies the clicked filter in the FilterActivity.
 */
public class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;

    public FilterClickListener(FilterAdapter filterAdapter, int position) {
        this.adapter = filterAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FilterActivity activity;
        FilterAdapter filterAdapter = this.adapter;
        int position = this.position;
        FilterHost filterHost = filterAdapter.filterListener;
        if (filterHost != null) {
            // The cast requires the host to be a FilterActivityHost; any other FilterHost
            // implementation makes this throw ClassCastException.
            FilterActivityHost hostImpl = (FilterActivityHost) filterHost;
            activity =hostImpl.activity;
            // Clearing disposes the previous filter job, so a quick second tap replaces the first
            // job instead of racing it.
            activity.lifecycleHelper.clear();
            CompositeDisposable disposables = activity.lifecycleHelper;
            FilterEffectTask filterEffectTask = new FilterEffectTask(activity,position);
            // Work runs on the computation scheduler and results arrive on the main thread;
            // doFinally dismisses the progress on success, error or disposal alike.
            disposables.add(Single.fromCallable(filterEffectTask)
                    .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new FilterProgressShower(activity))
                    .doFinally(new FilterDismissTask(activity)).subscribe(new FilterImageSetter(activity),
                            new SaveErrorToast(activity)));
        }
    }
}
