/*
 * An error callback that prints the stack trace of the Throwable it receives, then reads the audio
 * activity's static status field.
 */
package app.listeners;

import com.zallalia.gfzipe.Ui.activity.AudioActivity;

import callback.Callback;

public final class ErrorLogCallback implements Callback {

    public static final ErrorLogCallback INSTANCE = new ErrorLogCallback();

    @Override
    public final void accept(Object obj) {
        // The cast assumes only Throwables are passed in; any other object throws
        // ClassCastException.
        Throwable throwable = (Throwable) obj;
        throwable.printStackTrace();
        int i = AudioActivity.status;
    }
}
