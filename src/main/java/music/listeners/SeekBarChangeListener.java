/*
 * Seeks the shared media player when the user moves the seek bar. Progress is counted in seconds
 * and scaled to milliseconds, so 42 becomes 42000.
 */
package music.listeners;

import android.widget.SeekBar;

import com.zallalia.gfzipe.music.Service.MusicService;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {


    public SeekBarChangeListener(MusicHomeActivity activity) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (MusicHomeActivity.musicService != null) {
            // Updates made in code, such as those from PlaybackProgressUpdater, arrive with
            // fromUser false and never seek.
            if (fromUser) {
                MusicService.mediaPlayer.seekTo(progress * 1000);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
