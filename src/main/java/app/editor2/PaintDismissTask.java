/*
 * RxJava action that dismisses the paint activity's progress dialog; any exception from dismissing
 * is printed and swallowed so it cannot fail the chain.
 */
package app.editor2;

import com.zallalia.gfzipe.edit.PaintActivity;

import io.reactivex.functions.Action;

public class PaintDismissTask implements Action {
    public final PaintActivity activity;

    public PaintDismissTask(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            this.activity.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
