/*
 * RxJava action that dismisses the filter activity's progress dialog; any exception from
 * dismissing is printed and swallowed so it cannot fail the chain.
 */
package app.editor2;

import com.zallalia.gfzipe.edit.FilterActivity;

import io.reactivex.functions.Action;

public class FilterDismissTask implements Action {
    public final FilterActivity activity;

    public FilterDismissTask(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
