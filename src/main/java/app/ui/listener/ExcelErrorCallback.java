/*
 * Error callback for ExcelFragment. It casts the received object to Throwable and reads
 * ExcelFragment.flag, with no other effect.
 */
package app.ui.listener;

import com.zallalia.gfzipe.Ui.fragment.ExcelFragment;

import callback.Callback;

public final class ExcelErrorCallback implements Callback {
    public static final ExcelErrorCallback INSTANCE = new ExcelErrorCallback();

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        int i = ExcelFragment.flag;
    }
}
