/*
 * An ActionCallback whose completion does nothing; its constructor takes an activity but does not
 * store it.
 */
package music.listeners;

import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

public class NoOpCallback implements callbacks.ActionCallback {
    public NoOpCallback(MusicHomeActivity activity) {}

    @Override
    public void onComplete() {
        // No operation
    }
}
