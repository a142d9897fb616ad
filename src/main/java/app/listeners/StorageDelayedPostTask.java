/*
 * Posts a new StorageMoveTask for the given activity and file list to the current thread's Looper
 * after a 20 ms delay. The calling thread must have a Looper, or Looper.myLooper() returns null
 * and the Handler cannot be built.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import com.zallalia.gfzipe.Ui.activity.StorageActivity;

import java.util.ArrayList;

public class StorageDelayedPostTask implements Runnable {
    public final StorageActivity activity;
    public final ArrayList files;

    public StorageDelayedPostTask(StorageActivity storageActivity, ArrayList files) {
        this.activity = storageActivity;
        this.files = files;
    }

    @Override
    public final void run() {
        StorageActivity activity = this.activity;
        ArrayList files = this.files;
        new Handler(Looper.myLooper()).postDelayed(new StorageMoveTask(activity, files), 20L);
    }
}
