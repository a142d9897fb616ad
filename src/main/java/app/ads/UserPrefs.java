/*
 * Opens the app-private SharedPreferences file "USER PREFS" with an editor; AdManager reads its ad
 * ids and intervals through prefs.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public UserPrefs(Context context) {
        prefs = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
