/*
 * Refreshes the seek bar and time labels from MusicService, then reposts itself on the activity's
 * handler after 100 ms. A single post therefore starts a polling loop.
 */
package music.listeners;

import com.zallalia.gfzipe.music.Service.MusicService;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

import musicstate.SelectionState;

public class PlaybackProgressUpdater implements Runnable {
    public final MusicHomeActivity activity;

    public PlaybackProgressUpdater(MusicHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MusicService musicService = MusicHomeActivity.musicService;
        if (musicService != null) {
            // Divides by 1000 to whole seconds, so 125400 gives 125; SeekBarChangeListener
            // multiplies by 1000 to get back.
            int currentPosition = musicService.getCurrentPosition() / 1000;
            activity.seekBar.setProgress(currentPosition);
            activity.tvSongPlayedTime.setText(activity.formatTime(currentPosition));
            if (SelectionState.playingIndex < SelectionState.songList.size()) {
                activity.tvDuration.setText(activity.formatTime(Integer.parseInt(SelectionState.songList.get(SelectionState.playingIndex).duration) / 1000));
            }
        }
        // This runs even when no service exists, so polling continues in that case.
        activity.handler.postDelayed(this, 100);
    }
}
