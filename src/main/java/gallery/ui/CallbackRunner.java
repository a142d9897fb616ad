/*
 * Runnable that calls show() on its SortSheetController when run.
 */
package gallery.ui;

public class CallbackRunner implements Runnable {
    public final SortSheetController target;

    public CallbackRunner(SortSheetController target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.show();
    }
}
