package app.editor2;

import com.zallalia.gfzipe.edit.FilterActivity;

/**
 * The FilterActivity as the filter list's host.
 */
public class FilterActivityHost implements FilterHost {
    public final FilterActivity activity;

    public FilterActivityHost(FilterActivity activity) {
        this.activity = activity;
    }
}
