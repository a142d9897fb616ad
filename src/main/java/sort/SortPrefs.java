/*
 * Reads the persisted filter choice: the mode from "setSorting" (default 2, date grouping) and the
 * date unit from "customDate" (default "D"). Both use one key name and are kept apart by their
 * file names.
 */
package sort;

import android.content.Context;

public class SortPrefs {

    public static int getSortingMode(Context context) {
        return context.getSharedPreferences(
                "setSorting",
                0
        )
                .getInt("my_file_manager_dir_list_grid", 2);
    }

    public static String getDateMode(Context context) {
        return context.getSharedPreferences(
                "customDate",
                0
        )
                .getString("my_file_manager_dir_list_grid", "D");
    }
}
