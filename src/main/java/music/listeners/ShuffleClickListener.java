/*
 * Toggles the shuffle flag in SelectionState and reflects the new state with a short toast and the
 * tint of the shuffle icon.
 */
package music.listeners;

import androidx.core.content.ContextCompat;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

import java.util.Collections;

import musicstate.SelectionState;

public class ShuffleClickListener implements View.OnClickListener {
    public final MusicHomeActivity activity;

    public ShuffleClickListener(MusicHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Turning shuffle on shuffles a copy and tints the icon with the theme colour. Turning
        // it off restores a black tint.
        if (!SelectionState.isShuffled) {
            // Shuffles a fresh copy that is assigned to shuffledList, leaving the order of
            // songList untouched; each time shuffle is switched on, a new order is drawn.
            Collections.shuffle(SelectionState.shuffledList = new java.util.ArrayList<>(SelectionState.songList));
            SelectionState.isShuffled = true;
            Toast.makeText(activity, "Songs Shuffled", Toast.LENGTH_SHORT).show();
            activity.ivShuffleSong.setColorFilter(ContextCompat.getColor(activity, R.color.theme_color), PorterDuff.Mode.MULTIPLY);
        } else {
            activity.ivShuffleSong.setColorFilter(ContextCompat.getColor(activity, R.color.Black), PorterDuff.Mode.MULTIPLY);
            // Switching off clears only the flag; the last shuffledList stays assigned.
            SelectionState.isShuffled = false;
            Toast.makeText(activity, "Playing in original sequence", Toast.LENGTH_SHORT).show();
        }
    }
}
