/*
 * Queries the MediaStore for external audio files, turns each row with a nonzero size into an
 * AudioFile and appends it to the activity's audioList, then posts AudioLoadCompleteRunnable to
 * the UI thread. Favourite flags come from the paths saved in preferences. The query and loop run
 * on whichever thread calls run(). The completion runnable is posted even when the query returns
 * null, so the UI step runs with whatever audioList already holds.
 */
package app.listeners;

import android.database.Cursor;
import android.provider.MediaStore;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.AudioActivity;
import app.model.AudioFile;
import utils.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;

public class AudioLoadRunnable implements Runnable {
    public final AudioActivity activity;

    public AudioLoadRunnable(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AudioActivity activity = this.activity;
        activity.getClass();
        // The sort order is two string resources placed around the column name date_modified, so
        // the row order depends on those resource values.
        Cursor query = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "album", "artist", "album_id", "date_modified", "_size"}, null, null, activity.getString(R.string.tag_lower) + "date_modified" + activity.getString(R.string.tag_desc));
        if (query != null) {
            // A null favourites list becomes an empty one, so the contains() check below does not
            // hit null.
            ArrayList<String> favouritePaths = PreferenceUtils.getFavourites(activity);
            if (favouritePaths == null) {
                favouritePaths = new ArrayList<>();
            }
            while (query.moveToNext()) {
                long j = query.getLong(query.getColumnIndex("_size"));
                // Rows reporting a size of zero produce no AudioFile and are skipped.
                if (j != 0) {
                    AudioFile audioFile = new AudioFile();
                    String string = query.getString(0);
                    query.getString(1);
                    query.getString(2);
                    Long valueOf = Long.valueOf(query.getLong(3));
                    // MediaStore keeps date_modified in seconds; multiplying by 1000 gives
                    // milliseconds, e.g. 1700000000 becomes 1700000000000.
                    long j2 = query.getLong(query.getColumnIndex("date_modified")) * 1000;
                    // The name is the text after the last separator, e.g. /sdcard/Music/a.mp3
                    // gives a.mp3; with no separator lastIndexOf returns -1 and the whole path is
                    // kept.
                    audioFile.name = string.substring(string.lastIndexOf(File.separator) + 1);
                    audioFile.path = string;
                    if (favouritePaths.contains(string)) {
                        audioFile.favourite = true;
                    } else {
                        audioFile.favourite = false;
                    }
                    audioFile.hidden = false;
                    audioFile.selected = false;
                    audioFile.size = j;
                    audioFile.dateModified = j2;
                    audioFile.albumId = valueOf;
                    audioFile.folderPath = new File(string).getParent();
                    activity.audioList.add(audioFile);
                }
            }
            query.close();
        }
        activity.runOnUiThread(new AudioLoadCompleteRunnable(activity));
    }
}
