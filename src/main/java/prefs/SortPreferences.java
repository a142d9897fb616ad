package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Music sort options and layout flags. The layout toggle listeners write the grid flags into the
 * same file under the same keys.
 */
public final class SortPreferences {

    private static final String PREFS = "my_file_manager_music";
    private static final String KEY_ALBUM_SORT = "PREF_MUSIC_ALBUM_SORT";
    private static final String KEY_SONG_SORT = "PREF_MUSIC_SONG_SORT";
    private static final String KEY_ARTIST_SORT = "PREF_MUSIC_ARTIST_SORT";
    private static final String KEY_ARTIST_GRID = "PREF_MUSIC_ARTIST_ISGRID";
    private static final String KEY_PLAYLIST_GRID = "PREF_MUSIC_PLAYLIST_ISGRID";

    private SortPreferences() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Album order 0..7: even ascending, odd descending. Default 0, name ascending. */
    public static int getAlbumSortOrder(Context context) {
        return prefs(context).getInt(KEY_ALBUM_SORT, 0);
    }

    public static void setAlbumSortOrder(Context context, int order) {
        prefs(context).edit().putInt(KEY_ALBUM_SORT, order).apply();
    }

    /** Song order 0..13: even ascending, odd descending. Default 0, name ascending. */
    public static int getSongSortOrder(Context context) {
        return prefs(context).getInt(KEY_SONG_SORT, 0);
    }

    public static void setSongSortOrder(Context context, int order) {
        prefs(context).edit().putInt(KEY_SONG_SORT, order).apply();
    }

    /**
     * Artist order 0..5: even ascending, odd descending. Default 0, name ascending. The playlist
     * screen opens the sort dialog as type 2, so it sorts by this value too.
     */
    public static int getArtistSortOrder(Context context) {
        return prefs(context).getInt(KEY_ARTIST_SORT, 0);
    }

    public static void setArtistSortOrder(Context context, int order) {
        prefs(context).edit().putInt(KEY_ARTIST_SORT, order).apply();
    }

    /** The artist grid flag; default true. */
    public static boolean isGridLayout(Context context) {
        return prefs(context).getBoolean(KEY_ARTIST_GRID, true);
    }

    /** The playlist grid flag; default true. */
    public static boolean getSortOrder(Context context) {
        return prefs(context).getBoolean(KEY_PLAYLIST_GRID, true);
    }
}
