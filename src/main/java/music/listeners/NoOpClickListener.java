/*
 * A click listener that ignores every click; the activity passed to its constructor is not kept.
 */
package music.listeners;

import android.view.View;

import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(MusicHomeActivity activity) {}

    @Override
    public void onClick(View v) {
        // No operation
    }
}
