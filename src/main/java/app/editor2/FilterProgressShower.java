package app.editor2;

import com.zallalia.gfzipe.edit.FilterActivity;

import y9.b_2;

import aa.c_2;

public class FilterProgressShower implements c_2 {
    public final FilterActivity activity;

    public FilterProgressShower(FilterActivity activity) {
        this.activity = activity;
    }

    /**
     * Every event shows the activity's progress dialog. A failed cast or a missing dialog is
     * printed, not rethrown.
     */
    @Override
    public final void a(Object object) {
        try {
            FilterActivity activity = this.activity;
            b_2 progressEvent = (b_2) object;
            activity.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
