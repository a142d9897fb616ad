package app.listeners;

import android.util.Log;

import callback.Callback;

/**
 * Shared callback that casts its argument to Throwable and logs it.
 */
public final class ApkErrorHandler implements Callback {
    public static final ApkErrorHandler instance = new ApkErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable it = (Throwable) obj;
        Log.e("ApkErrorHandler", "APK load or delete failed", it);
    }
}
