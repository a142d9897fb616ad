/*
 * Shows a toast of the number i followed by str, using i2 as the duration, then returns the shared
 * EventBusHolder; for example, 3 and " files" display "3 files".
 */
package app.ui.listener;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import utils.EventBusHolder;

public final class ToastHelper {
    public static EventBusHolder showToast(int i, String str, FragmentActivity context, int i2) {
        Toast.makeText(context, i + str, i2).show();
        return EventBusHolder.getInstance();
    }
}
