package utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Saved settings in the prefs file "my_file_manager", the file the storage screens keep their
 * hidden-files flag in.
 */
public final class PreferenceUtils {

    private static final String PREFS = "my_file_manager";
    private static final String KEY_FAVOURITES = "my_file_manager_favourite_list";
    private static final String KEY_SORT = "my_file_manager_sort_type";
    private static final String KEY_HIDE_DATES = "my_file_manager_hide_dates";
    private static final String KEY_PINNED_ALBUMS = "my_file_manager_pinned_albums";
    private static final String KEY_SD_URI = "my_file_manager_sd_card_uri";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The favourite paths, newest first as the screens insert them, or null when none were ever
     * saved. Screens add to it and prune deleted paths from it.
     */
    public static ArrayList<String> getFavourites(Context context) {
        return readList(context, KEY_FAVOURITES);
    }

    /** Replaces the stored favourites with list, in its order. */
    public static void saveFavourites(Context context, ArrayList<String> list) {
        writeList(context, KEY_FAVOURITES, list);
    }

    /**
     * The one saved sort code. List screens use 1 to 6 and album screens 1 to 8; the default 1
     * is handled by both.
     */
    public static int getSortType(Context context) {
        return prefs(context).getInt(KEY_SORT, 1);
    }

    public static void setSortType(Context context, int sortType) {
        prefs(context).edit().putInt(KEY_SORT, sortType).apply();
    }

    /** true shows the album screens flat, without date headers. */
    public static boolean isDatesHidden(Context context) {
        return prefs(context).getBoolean(KEY_HIDE_DATES, false);
    }

    public static void setDatesHidden(Context context, boolean hidden) {
        prefs(context).edit().putBoolean(KEY_HIDE_DATES, hidden).apply();
    }

    /** The pinned album names; empty, never null, when none are pinned. */
    public static ArrayList<String> getPinnedAlbums(Context context) {
        ArrayList<String> list = readList(context, KEY_PINNED_ALBUMS);
        return list == null ? new ArrayList<>() : list;
    }

    public static void savePinnedAlbums(Context context, ArrayList<String> list) {
        writeList(context, KEY_PINNED_ALBUMS, list);
    }

    /** The SD card's document tree URI granted through request 300, or null. */
    public static String getSavedUri(Context context) {
        return prefs(context).getString(KEY_SD_URI, null);
    }

    public static void saveUri(Context context, String uri) {
        prefs(context).edit().putString(KEY_SD_URI, uri).apply();
    }

    /** The sort code the document tabs apply after a scan; the same value as getSortType. */
    public static int getSetting(Context context) {
        return getSortType(context);
    }

    private static ArrayList<String> readList(Context context, String key) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static void writeList(Context context, String key, ArrayList<String> list) {
        JSONArray array = new JSONArray();
        for (String path : list) {
            array.put(path);
        }
        prefs(context).edit().putString(key, array.toString()).apply();
    }
}
