/*
 * RxJava error consumer for the filter screen that shows the save-error message as a short toast
 * through the application context; the Throwable itself is neither logged nor inspected.
 */
package app.editor2;

import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.edit.FilterActivity;

import io.reactivex.functions.Consumer;

public class SaveErrorToast implements Consumer {

    public final FilterActivity activity;

    public SaveErrorToast(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) {
        Throwable e = (Throwable) object;
        FilterActivity activity = this.activity;
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.save_error_msg), Toast.LENGTH_SHORT).show();
    }
}
