package app.listeners;

import com.zallalia.gfzipe.Ui.activity.AudioActivity;

import utils.PreferenceUtils;

/**
 * Runs on the UI thread once the audio files are loaded: puts them in the saved order (the same
 * code table as AudioLoadCallback), then shows them.
 */
public class AudioLoadCompleteRunnable implements Runnable {
    public final AudioActivity activity;

    public AudioLoadCompleteRunnable(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (PreferenceUtils.getSortType(activity)) {
            case 2:
                activity.sortByName();
                break;
            case 3:
                activity.sortBySize();
                break;
            case 4:
                activity.sortByDate();
                break;
            case 5:
                activity.sortOrder(true);
                break;
            case 6:
                activity.sortOrder(false);
                break;
            default:
                activity.sortNone();
                break;
        }
        activity.refreshView();
    }
}
