/*
 * Rebuilds the video screen's date-grouped map from MediaStore. It queries the external video
 * collection and turns each row into a MediaItem with name, path, size, duration, modification
 * time, date key and favourite flag. Each item is appended to the group for its date key in
 * activity.groupedVideos. Afterwards the activity prepares its list items and a VideoRefreshTask
 * is posted with runOnUiThread.
 */
package app.listeners;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.VideoActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.MediaItem;
import utils.PreferenceUtils;

public class VideoLoader implements Runnable {
    public final VideoActivity activity;

    public VideoLoader(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoActivity activity = this.activity;
        // The map is replaced at the start, so rows from an earlier run are dropped rather than
        // merged.
        activity.groupedVideos = new LinkedHashMap<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(activity.getString(R.string.key_date_formate5));
        SimpleDateFormat convertViewDateFormat = new SimpleDateFormat(activity.getString(R.string.key_date_formate6));

        // From API 29 the collection URI is built for MediaStore.VOLUME_EXTERNAL; older versions
        // use the fixed EXTERNAL_CONTENT_URI.
        Uri videoUri = Build.VERSION.SDK_INT >= 29 ?
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) :
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.SIZE};

        // The order clause places two string resources around DATE_MODIFIED; rows arrive in that
        // order and the group order below follows it.
        Cursor videoCursor = activity.getContentResolver().query(videoUri,
                projection,
                null,
                null,
                activity.getString(R.string.tag_lower) + MediaStore.Video.Media.DATE_MODIFIED + activity.getString(R.string.tag_desc));

        // A null cursor leaves the map empty, yet the list is still prepared and the refresh still
        // posted.
        if (videoCursor != null) {
            // Favourites are matched against the exact path string.
            ArrayList<String> favouriteList = PreferenceUtils.getFavourites(activity);
            if (favouriteList == null) {
                favouriteList = new ArrayList<>();
            }

            int columnIndexData = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int columnDuration = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

            for (videoCursor.moveToFirst(); !videoCursor.isAfterLast(); videoCursor.moveToNext()) {
                String videoPath = videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                String videoName = videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                long videoSize = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                // DATE_MODIFIED is stored in seconds, so it is multiplied by 1000 for
                // millisecond-based formatting; 1,700,000,000 becomes 1,700,000,000,000.
                long videoDateModifiedMillis = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)) * 1000;

                String dateKey = simpleDateFormat.format(videoDateModifiedMillis);
                convertViewDateFormat.format(videoDateModifiedMillis);
                // DURATION holds milliseconds and is passed as an int to the activity's formatter.
                String duration = activity.formatDuration(videoCursor.getInt(columnDuration));

                MediaItem mediaItem = new MediaItem();
                mediaItem.path = videoPath;
                mediaItem.dateModified = videoDateModifiedMillis;
                mediaItem.name = videoName;
                mediaItem.path = videoCursor.getString(columnIndexData);
                mediaItem.duration = duration;
                mediaItem.size = videoSize;
                mediaItem.formattedDate = dateKey;
                mediaItem.favourite = favouriteList.contains(videoPath);

                ArrayList<MediaItem> videoList;
                // Re-putting an existing key does not move it in a LinkedHashMap, so groups stay
                // in the order of their first row.
                if (activity.groupedVideos.containsKey(dateKey)) {
                    videoList = activity.groupedVideos.get(dateKey);
                    if (videoList == null) {
                        videoList = new ArrayList<>();
                    }
                } else {
                    videoList = new ArrayList<>();
                }

                videoList.add(mediaItem);
                activity.groupedVideos.put(dateKey, videoList);
            }
            videoCursor.close();
        }

        // prepareListItems runs on the loader's own thread, before the UI refresh is posted.
        activity.prepareListItems();
        activity.runOnUiThread(new VideoRefreshTask(activity));
    }
}
