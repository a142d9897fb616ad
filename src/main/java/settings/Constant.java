package settings;

import android.content.Context;

/**
 * The photo tab's sort code that the sort sheet's Submit and Reset store: 1 last update, 2 created,
 * 3 name, 4 size.
 */
public class Constant {

    /** Default 1, last update, when unset: the value Reset stores. */
    public static int getSortingMode(Context context) {
        return context.getSharedPreferences("mainSorting", 0).getInt("my_file_manager_sort_file_list", 1);
    }
}
